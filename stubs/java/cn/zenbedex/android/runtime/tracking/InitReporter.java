/* Stand-in for the fingerprint SDK's init tracking (closed SDK): to Android's log. */
package cn.zenbedex.android.runtime.tracking;

import android.util.Log;

public class InitReporter {
    public static void report(String event) {
        Log.i("FMAgent", "init " + event);
    }
}
