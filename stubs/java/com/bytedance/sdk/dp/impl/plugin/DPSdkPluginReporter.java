/* Stand-in for the content SDK's plugin reporter (closed SDK): the events go to the log. */
package com.bytedance.sdk.dp.impl.plugin;

import android.util.Log;

public class DPSdkPluginReporter {
    private static final DPSdkPluginReporter INSTANCE = new DPSdkPluginReporter();

    public static DPSdkPluginReporter getInstance() {
        return INSTANCE;
    }

    public void logEventRegisterStart(boolean installed, String sdkVersion) {
        Log.d("DPSdkPluginReporter", "register start installed=" + installed + " sdk=" + sdkVersion);
    }

    public void logEventRegisterFinish(boolean installed, String sdkVersion, int ok, int code, String pluginVersion, long duration) {
        Log.d("DPSdkPluginReporter", "register finish ok=" + ok + " code=" + code + " plugin=" + pluginVersion + " " + duration + "ms");
    }
}
