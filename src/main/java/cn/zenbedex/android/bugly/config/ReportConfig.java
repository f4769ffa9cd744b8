/*
 * Static crash-report settings read by the uploader and the recorder; both read the id and key at
 * call time, so init must run before either of them does.
 */
package cn.zenbedex.android.bugly.config;

import android.content.Context;

/**
 * The app's crash-report settings: its id and key, and whether reports are sent.
 */
public class ReportConfig {
    private static String appId = "";
    private static String appKey = "";
    /**
     * Starts true; volatile, so any thread sees the current value.
     */
    private static volatile boolean reportEnabled = true;

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }
}
