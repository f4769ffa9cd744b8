/*
 * Filters logcat output by one static level: a message prints only when the level is at or below
 * the message's own priority.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.util.Log;

/**
 * Logcat above a level; errors by default, everything in debug mode.
 */
public class SDKLogUtils {
    private static int level = Log.ERROR;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void error(String tag, String msg) {
        // With the default ERROR, error prints and debug does not; setting Log.DEBUG (3) lets both
        // through.
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
