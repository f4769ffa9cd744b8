/*
 * Sends debug messages straight to Android's logcat under the given tag.
 */
package com.prirovio.common.utils;

import android.util.Log;

public class TTVideoLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
