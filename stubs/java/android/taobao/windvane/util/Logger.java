/* Stand-in for the web container's log (closed SDK): to Android's log. */
package android.taobao.windvane.util;

import android.util.Log;

public class Logger {
    public static boolean isLogEnabled() {
        return true;
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
