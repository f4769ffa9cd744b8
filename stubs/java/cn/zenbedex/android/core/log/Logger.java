/* Stand-in for the fingerprint SDK's core log (closed SDK): to Android's log. */
package cn.zenbedex.android.core.log;

import android.util.Log;

public class Logger {
    public static void warn(String msg) {
        Log.w("FMAgent", msg);
    }

    public static void error(String msg) {
        Log.e("FMAgent", msg);
    }
}
