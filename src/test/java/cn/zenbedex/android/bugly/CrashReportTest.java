/*
 * Follows a crash record from capture to upload. CrashHandlerChain writes a record file into the
 * dump path and then passes the crash to the handler it wraps. ErrorUploader later sends the
 * pending files for the app id to ErrorUploader.host in the background and deletes what the server
 * takes. Tests clear the pending files first because all of them share the dump directory.
 */
package cn.zenbedex.android.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.dkkapp.testing.TestServer;
import cn.zenbedex.android.bugly.util.ErrorFileUtils;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private static final String APP_ID = "dkkapp";

    /**
     * Pending means the files ErrorFileUtils.getErrorFiles selects in the dump directory for
     * APP_ID, both error records and dumps.
     */
    private List<File> pending() {
        return ErrorFileUtils.getErrorFiles(ErrorFileUtils.getDumpPath(context), APP_ID);
    }

    private void clearPending() {
        for (File f : pending()) f.delete();
    }

    @Test
    public void theAppSetsUpCrashReportingOnceAtLaunch() {
        // These hold before the test does anything, so the application's own startup has already
        // stored the context, installed the chained handler and created the dump directory.
        assertSame(context, AppContextHolder.getContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandlerChain);
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        // A second init with other arguments must leave the installed handler in place, so crash
        // setup takes effect only once.
        Bugly.initWithNative(context, APP_ID, "again");
        assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(new File(ErrorFileUtils.getDumpPath(context)).isDirectory());
    }

    @Test
    public void aJavaCrashIsRecordedThenHandedOnAndUploadedAtTheNextStart() throws Exception {
        clearPending();
        List<Throwable> handedOn = new ArrayList<>();
        // The lambda takes the place of the previously installed handler, so the chain must both
        // write a record and forward the crash, once each.
        new CrashHandlerChain((thread, error) -> handedOn.add(error))
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(1, handedOn.size());
        List<File> records = pending();
        assertEquals(1, records.size());
        assertTrue(ErrorFileUtils.readContent(records.get(0)).contains("java.lang.IllegalStateException: boom"));

        int before = TestServer.get().crashReports().size();
        // upload works in the background, so the test waits for the record files to disappear,
        // which happens once the server has accepted them.
        ErrorUploader.host = TestServer.get().url();
        ErrorUploader.upload(context, APP_ID);
        TestServer.await(() -> pending().isEmpty());
        // Index 0 is read as the report just sent.
        Map<String, String> report = TestServer.get().crashReports().get(0);
        assertEquals(before + 1, TestServer.get().crashReports().size());
        assertEquals("java", report.get("type"));
        assertTrue(report.get("report").contains("boom"));
    }

    @Test
    public void aReportTheServerDoesNotTakeStaysDumpsAreSentAsDumpsAndInvalidRecordsAreDropped() throws Exception {
        clearPending();
        File dump = new File(ErrorFileUtils.getDumpPath(context), APP_ID + "_1.dmp");
        try (FileOutputStream out = new FileOutputStream(dump)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ErrorUploader.host = "http://127.0.0.1:" + closedPort;
        // The port is free but closed, so every send fails; half a second later the dump must
        // still exist, a failed send keeping the file for a later start.
        ErrorUploader.upload(context, APP_ID);
        Thread.sleep(500);
        assertTrue(dump.exists());

        File refused = new File(ErrorFileUtils.getDumpPath(context), APP_ID + "_2" + ErrorFileUtils.DUMP_SUFFIX);
        assertTrue(refused.createNewFile()); // an empty dump: the server answers ret 0
        File invalid = new File(ErrorFileUtils.getDumpPath(context), APP_ID + "_3" + ErrorFileUtils.ERROR_SUFFIX);
        try (FileOutputStream out = new FileOutputStream(invalid)) {
            out.write("not a crash record".getBytes());
        }
        int before = TestServer.get().crashReports().size();
        ErrorUploader.host = TestServer.get().url();
        ErrorUploader.upload(context, APP_ID);
        // The wait covers the files that leave; the extra half second lets the empty dump's
        // refused attempt finish before the count is checked, so only the valid dump adds a
        // report.
        TestServer.await(() -> !dump.exists() && !invalid.exists());
        Thread.sleep(500);
        assertEquals("an invalid record is dropped unsent", before + 1, TestServer.get().crashReports().size());
        assertEquals("native", TestServer.get().crashReports().get(0).get("type"));
        assertFalse(ErrorFileUtils.exists(dump.getAbsolutePath()));
        assertTrue(refused.exists());
    }
}
