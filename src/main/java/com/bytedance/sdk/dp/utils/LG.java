/*
 * Thin wrapper over android.util.Log.
 */
package com.bytedance.sdk.dp.utils;

import android.util.Log;

/**
 * The content SDK's log: debug lines only while DEBUG is on (the host's config turns it on).
 */
public class LG {
    /**
     * Public and mutable, so any code may flip it at run time; info and error lines are logged
     * whatever its value.
     */
    public static boolean DEBUG = false;

    public static void d(String msg) {
        d("DPSdk", msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
