/*
 * Starts the optional APM crash and performance-monitor SDKs and forwards monitor events to them,
 * doing nothing when the SDK classes are absent at runtime. Presence is probed lazily by
 * reflection and cached in static tri-state fields (0 unknown, 1 present, 2 absent). The same aid
 * string is passed to crash init, URL setup, monitor init and getInstance, so these calls must
 * agree for monitorEvent2 to reach the instance that initMonitorSdk set up.
 */
package com.bytedance.pangrowth.reward.core.helper;

import android.content.Context;
import android.util.Log;

import com.apm.insight.MonitorCrash;
import com.bytedance.applog.AppLog;
import com.bytedance.framwork.core.apm.SDKMonitor;
import com.bytedance.framwork.core.apm.SDKMonitorUtils;
import com.bytedance.pangrowth.reward.core.log.DebugToast;
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class ApmHelper {

    /**
     * Package prefixes handed to the crash SDK, together with the empty filter list below.
     */
    private static final String[] crashPackages = new String[]{"com.bytedance.pangrowthsdk", "com.bytedance.ug", "com.bytedance.pangolin.game"};
    private static final String[] noCrashFilters = new String[]{};
    private static int crashSdkState = 0;
    private static int monitorSdkState = 0;
    private static String logTag = "APMHelper";

    public static void initCrashSdk(Context context) {
        if (false == hasCrashSdk()) {
            // Assumes RewardManager already holds a config, since isDebug() is called on it
            // directly.
            if (RewardManager.getInstance().getConfig().isDebug()) {
                DebugToast.instance.show(context, "不包含apm crash sdk");
            }
            Log.e(logTag, "there is no apm crash sdk in runtime? is that match you expectation?");
            return;
        }
        try {
            MonitorCrash.initSDK(context, "APM_AID_PLACEHOLDER", LuckyCatSDK.VERSION_CODE, LuckyCatSDK.VERSION_NAME, crashPackages, noCrashFilters);
        } catch (Throwable e) {
            Log.d(logTag, "apm init error, check ignore", e);
        }
    }

    private static boolean hasMonitorSdk() {
        // Example: the first call finds state 0, the class loads, the state becomes 1 and true is
        // returned; later calls skip the reflection.
        if (monitorSdkState == 0) {
            try {
                Class.forName("com.bytedance.framwork.core.apm.SDKMonitorUtils");
                monitorSdkState = 1;
            } catch (ClassNotFoundException e) {
                monitorSdkState = 2;
            }

        }

        return monitorSdkState == 1 ? true : false;
    }

    public static void initMonitorSdk(Context context, int appId) {
        if (false == hasMonitorSdk()) {
            if (RewardManager.getInstance().getConfig().isDebug()) {
                DebugToast.instance.show(context, "不包含apm monitor sdk");
            }
            Log.e(logTag, "there is no apm monitorsdk in runtime? is that match you expectation?");
            return;
        }

        // A failing put is printed and the remaining fields are skipped, yet the monitor is still
        // initialized with whatever header was built.
        JSONObject headerObj = new JSONObject();
        try {
            headerObj.put("aid", "APM_AID_PLACEHOLDER");
            headerObj.put("device_id", AppLog.getDid());
            headerObj.put("host_aid", appId);
            headerObj.put("app_version", "6.7.3");
            headerObj.put("channel", "release");
            headerObj.put("update_version_code", String.valueOf(LuckyCatSDK.VERSION_CODE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Config and report URLs are registered for the aid before initMonitor, so the monitor
        // starts with them.
        SDKMonitorUtils.setConfigUrl("APM_AID_PLACEHOLDER", Arrays.asList("https://monitor.example/settings/get"));
        SDKMonitorUtils.setDefaultReportUrl("APM_AID_PLACEHOLDER", Collections.singletonList("https://monitor.example/monitor/collect/c/performance/"));
        SDKMonitorUtils.initMonitor(context.getApplicationContext(), "APM_AID_PLACEHOLDER", headerObj, true, new SDKMonitor.IGetExtendParams() {
            @Override
            public String getSessionId() {
                // Read from AppLog on every call, so the monitor gets the current session rather
                // than one captured at init.
                return AppLog.getSessionId();
            }

            @Override
            public Map<String, String> getCommonParams() {
                return null;
            }
        });
    }

    public static void monitorEvent2(String event, Map<String, String> category, Map<String, Double> value) {
        // When the monitor SDK is missing, the event is dropped with an error log, not queued.
        if (false == hasMonitorSdk()) {
            Log.e(logTag, "there is no apm monitorsdk in runtime. skip the event. is that match you expectation?");
            return;
        }
        SDKMonitorUtils.getInstance("APM_AID_PLACEHOLDER").monitorEvent(event, category, value);
    }

    private static boolean hasCrashSdk() {
        if (ApmHelper.crashSdkState == 0) {
            try {
                // Presence of the crash SDK is judged by this native-crash class, not by
                // MonitorCrash itself.
                Class.forName("com.apm.insight.nativecrash.NativeImpl");
                ApmHelper.crashSdkState = 1;
            } catch (ClassNotFoundException e) {
                ApmHelper.crashSdkState = 2;
            }

        }

        return ApmHelper.crashSdkState == 1 ? true : false;
    }
}
