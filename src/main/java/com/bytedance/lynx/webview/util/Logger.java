/*
 * Writes debug and error lines to logcat under one fixed tag; the two-argument d puts its own tag
 * into the message text instead of the log tag.
 */
package com.bytedance.lynx.webview.util;

import android.util.Log;

/**
 * The webview SDK's log.
 */
public class Logger {
    private static final String TAG = "TTWebView";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
