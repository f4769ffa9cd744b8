/*
 * Stand-in for the ad mediation SDK's entry point (closed SDK). There is no ad network here: once
 * initialize is called the configuration counts as loaded, and callbacks waiting for it are told.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static boolean initialized;
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();

    public static void initialize(Context context, String appId) {
        initialized = true;
        List<GMSettingConfigCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (GMSettingConfigCallback callback : callbacks) callback.configLoad();
    }

    public static boolean configLoadSuccess() {
        return initialized;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (initialized) {
            callback.configLoad();
        } else {
            waiting.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        waiting.remove(callback);
    }
}
