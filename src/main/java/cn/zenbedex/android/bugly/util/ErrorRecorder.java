/*
 * Turns a Throwable into a text record of app id, thread, time, stack digest and full stack, and
 * writes it to the crash folder at once on the calling thread. The file name reuses the same
 * millisecond time, which ErrorFileUtils sorts on.
 */
package cn.zenbedex.android.bugly.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import cn.zenbedex.android.bugly.AppContextHolder;
import cn.zenbedex.android.bugly.codec.Md5Utils;
import cn.zenbedex.android.bugly.config.ReportConfig;

/**
 * Writes a Java crash into a record file at once, so it can be sent at the next start.
 */
public class ErrorRecorder {

    public void record(Throwable throwable) {
        Context context = AppContextHolder.getContext();
        // With no app context there is no folder to write to, so nothing is recorded.
        if (context == null) {
            return;
        }
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        long time = System.currentTimeMillis();
        String record = "app_id=" + ReportConfig.getAppId() + "\n"
                + "thread=" + Thread.currentThread().getName() + "\n"
                + "time=" + time + "\n"
                + "digest=" + Md5Utils.md5(stack.toString()) + "\n"
                + "stack=\n" + stack;
        // Two crashes in the same millisecond share a name, and the later one replaces the
        // earlier.
        File file = new File(ErrorFileUtils.getDumpPath(context), ReportConfig.getAppId() + "_" + time + ErrorFileUtils.ERROR_SUFFIX);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(record.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // nothing more can be done while the process dies
        }
    }
}
