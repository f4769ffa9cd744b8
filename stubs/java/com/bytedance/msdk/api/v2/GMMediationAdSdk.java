/*
 * Stand-in for the ad mediation SDK's entry point (closed SDK). There is no ad network here: the
 * configuration counts as loaded at once, and callbacks registered for it are told right away.
 */
package com.bytedance.msdk.api.v2;

public class GMMediationAdSdk {

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callback.configLoad();
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }
}
