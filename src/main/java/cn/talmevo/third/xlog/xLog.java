/*
 * Forwards each call unchanged to android.util.Log at the matching level; the three-argument error
 * form also logs the throwable's stack.
 */
package cn.talmevo.third.xlog;

import android.util.Log;

/**
 * The app's log, on Android's log.
 */
public class xLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
