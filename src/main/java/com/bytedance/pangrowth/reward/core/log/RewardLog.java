/*
 * Logs reward-SDK messages under a "pangrowth-reward-" tag prefix. Messages print to logcat only
 * at or above a static threshold, while every non-null message is always forwarded to
 * AdclogHelper.
 */
package com.bytedance.pangrowth.reward.core.log;

import android.util.Log;

import com.bytedance.pangrowth.reward.core.helper.AdclogHelper;

public class RewardLog {
    /**
     * Defaults to ERROR, so only error() prints until setLevel lowers it. setLevel(Log.INFO)
     * enables info, warn and error but not debug, since DEBUG (3) is below INFO (4).
     */
    static int level = Log.ERROR;

    public static void setLevel(int level) {
        RewardLog.level = level;
    }

    public static void info(String module, String msg) {
        // A null message is dropped before it reaches either logcat or AdclogHelper.
        if (msg == null)
            return;
        String tag = "pangrowth-reward-" + module;

        if (RewardLog.level <= Log.INFO)
            Log.i(tag, msg);
        // Forwarded regardless of the level check above.
        AdclogHelper.instance.log(Log.INFO, tag, msg, null);
    }

    public static void warn(String module, String msg) {
        if (msg == null)
            return;

        String tag = "pangrowth-reward-" + module;

        if (RewardLog.level <= Log.WARN)
            Log.w(tag, msg);
        AdclogHelper.instance.log(Log.WARN, tag, msg, null);
    }

    public static void error(String module, String msg) {
        if (msg == null)
            return;

        String tag = "pangrowth-reward-" + module;

        if (RewardLog.level <= Log.ERROR)
            Log.e(tag, msg);
        AdclogHelper.instance.log(Log.ERROR, tag, msg, null);
    }

    public static void debug(String module, String msg) {
        if (msg == null)
            return;
        String tag = "pangrowth-reward-" + module;

        if (RewardLog.level <= Log.DEBUG)
            Log.d(tag, msg);
        AdclogHelper.instance.log(Log.DEBUG, tag, msg, null);
    }
}
