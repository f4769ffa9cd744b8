/*
 * Checks the fingerprint shell's fallbacks under Robolectric, where its native library is absent
 * until a test loads it. Without the library, init still yields the session the app stores and a
 * native export returns null, and each failure is recorded in the static ResultCache under its
 * error code. The tests also cover the config checker's rules and how the cache's flags trim the
 * collected device info. FMAgent and ResultCache keep static state shared by all these tests.
 */
package cn.zenbedex.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.dkkapp.XngApplication;
import cn.zenbedex.android.FmInterface;
import cn.zenbedex.android.shell.common.ConfigChecker;
import cn.zenbedex.android.shell.common.DeviceInfo;
import cn.zenbedex.android.shell.common.ErrorCodes;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.common.ResultCache;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class FingerprintShellTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutItsLibraryTheAppStillGetsAFingerprintSessionAndTheFailureIsCached() {
        // Removing the code first makes the later contains check prove that this init recorded it.
        ResultCache.remove(ErrorCodes.ERROR_INIT_LOAD_SO_ERROR);
        ((XngApplication) context).initZenbedexSession();
        // The test expects status 2 when loading fails here, and 100 after the successful load
        // below.
        assertEquals(2, FMAgent.loadSoStatus);
        // The session returned by onEvent must equal the string the app stored under
        // "zenbedex_session".
        assertEquals(FMAgent.onEvent(context), AbConfigReader.getString("zenbedex_session"));
        assertTrue(ResultCache.keysString().contains(ErrorCodes.ERROR_INIT_LOAD_SO_ERROR.getKey()));
    }

    @Test
    public void onceItsLibraryLoadsTheSdkStartsAndReleasesItsWaiters() throws Exception {
        // Loading under the SDK's library name must count the latch down within ten seconds, after
        // which the native flag and the interface are set.
        new SoLoadListener(context, context, FMAgent.SO_NAME).load();
        assertEquals(100, FMAgent.loadSoStatus);
        assertTrue(FMAgent.mDownLatch.await(10, TimeUnit.SECONDS));
        assertTrue(FMAgent.nativeok);
        assertNotNull(FMAgent.mFmInter);
    }

    @Test
    public void configCheckRejectsUnknownEnvironmentsAndOtherAppIds() throws Exception {
        ConfigChecker checker = new ConfigChecker(context);
        // Accepted: the sandbox environment with this app's package, and no environment with a
        // secret and no package. Rejected below: an unknown environment name, and production with
        // another app's package.
        checker.check(FMAgent.ENV_SANDBOX, null, context.getPackageName());
        checker.check(null, "secret", null);
        for (String[] bad : new String[][] {{"staging", null}, {FMAgent.ENV_PRODUCTION, "other.app"}}) {
            try {
                checker.check(bad[0], null, bad[1]);
                fail("accepted " + bad[0] + "/" + bad[1]);
            } catch (Exception expected) {
            }
        }
        assertTrue(checker.checkPackage(null));
        // isTimeout(start, limit) compares the time since start with the limit: a start of 0 is
        // long past, the current time with 60000 ms is not, and the current time minus 500 with a
        // limit of 500 already is, so reaching the limit counts as a timeout.
        assertTrue(checker.isTimeout(0, 1000));
        assertFalse(checker.isTimeout(System.currentTimeMillis(), 60000));
        assertTrue(checker.isTimeout(System.currentTimeMillis() - 500, 500));
    }

    @Test
    public void deviceInfoLeavesOutWhatTheCacheDoesNotAllow() {
        context.getApplicationInfo().nativeLibraryDir = context.getCacheDir().getPath(); // a device sets it
        // Three flags all true allow every item and all false refuse them; passing no interface
        // gives the same full string as allowing everything.
        FmInterface allowing = inter(new ResultCache(true, true, true));
        FmInterface refusing = inter(new ResultCache(false, false, false));
        String all = DeviceInfo.getDeviceInfo(context, 7, allowing);
        assertEquals(all, DeviceInfo.getDeviceInfo(context, 7, null));
        assertTrue(DeviceInfo.getDeviceInfo(context, 7, refusing).length() < all.length());
    }

    @Test
    public void aNativeExportWithoutItsLibraryReturnsNullAndCachesTheError() {
        ResultCache.remove(ErrorCodes.ERROR_NATIVE_METHOD);
        // Without the library, exprot returns null instead of throwing.
        assertNull(HelperJNI.exprot(1, "x"));
        assertTrue(ResultCache.keysString().contains(ErrorCodes.ERROR_NATIVE_METHOD.getKey()));
    }

    @Test
    public void theErrorCacheJoinsNewMessagesOnceAndForgetsRemovedCodes() {
        // ERROR_INIT is already recorded before this test runs.
        assertTrue(ResultCache.keysString().contains(ErrorCodes.ERROR_INIT.getKey()));
        ResultCache.clear();
        ResultCache.put(ErrorCodes.ERROR_SHORT_INTERVAL, "first");
        String one = ResultCache.valuesString();
        // A repeated message leaves the string unchanged, while a new message for the same code is
        // joined inside it. The first string minus its last character begins the second, so that
        // last character closes the whole string and new messages go before it.
        ResultCache.put(ErrorCodes.ERROR_SHORT_INTERVAL, "first");
        assertEquals(one, ResultCache.valuesString());
        ResultCache.put(ErrorCodes.ERROR_SHORT_INTERVAL, "second");
        String two = ResultCache.valuesString();
        assertTrue(two.startsWith(one.substring(0, one.length() - 1)) && two.contains("second"));
        assertTrue(ResultCache.keysString().contains(ErrorCodes.ERROR_SHORT_INTERVAL.getKey()));
        ResultCache.remove(ErrorCodes.ERROR_SHORT_INTERVAL);
        // Once its only code is removed the values string is empty, with no closing character
        // left.
        assertEquals("", ResultCache.valuesString());
    }

    /**
     * Minimal FmInterface whose start does nothing and whose getCache returns the given cache.
     */
    private static FmInterface inter(ResultCache cache) {
        return new FmInterface() {
            @Override
            public void start(Context c, String soName, java.util.concurrent.CountDownLatch latch, DataCollector collector) {
            }

            @Override
            public ResultCache getCache() {
                return cache;
            }
        };
    }
}
