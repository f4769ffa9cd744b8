/*
 * Notes this process's first start time, counts launches across runs in the startup preferences,
 * and logs both.
 */
package cn.talmevo.common.startup;

import android.content.Context;
import android.content.SharedPreferences;

import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.third.xlog.xLog;

/**
 * Work for the first screen's start: notes the start time and the launch count.
 */
public class AppStartupHelper {
    private static long startedAt;

    public static void init() {
        // startedAt is set only once per process, so repeat calls neither recount nor log again.
        if (startedAt != 0) return;
        startedAt = System.currentTimeMillis();
        SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences("startup", Context.MODE_PRIVATE);
        int launches = prefs.getInt("launches", 0) + 1;
        // apply writes in the background; with a stored 4, this run stores and logs 5.
        prefs.edit().putInt("launches", launches).apply();
        xLog.d("AppStartupHelper", "launch " + launches + " at " + startedAt);
    }
}
