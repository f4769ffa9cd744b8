/*
 * Holds the host app's context, id, name, region and log client in static fields. setup fills them
 * once and the getters read them back. Every getter returns null until setup has run, so setup
 * must come before any read.
 */
package com.prirovio.common.env;

import android.content.Context;

import com.prirovio.common.applog.AppLogClient;

/**
 * What the host app tells the video modules about itself: its context, numeric app id, name,
 * region ("china" or "amercia") and app log.
 */
public class Env {
    private static Context applicationContext;
    private static String appId;
    private static String appName;
    private static String appRegion;
    private static AppLogClient appLogClient;

    public static void setup(Context context, String id, String name, String region, AppLogClient logClient) {
        // Stores the application context of whatever was passed, so a passed activity is not kept
        // alive by this static field.
        applicationContext = context.getApplicationContext();
        appId = id;
        appName = name;
        appRegion = region;
        appLogClient = logClient;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getAppID() {
        return appId;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppRegion() {
        return appRegion;
    }

    public static AppLogClient getAppLogClient() {
        return appLogClient;
    }
}
