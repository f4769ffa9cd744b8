/* Stand-in for the performance monitor SDK's entry (closed SDK): one monitor per aid, kept once init ran. */
package com.bytedance.framwork.core.apm;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDKMonitorUtils {
    private static final Map<String, SDKMonitor> monitors = new HashMap<>();

    public static void setConfigUrl(String aid, List<String> urls) { }
    public static void setDefaultReportUrl(String aid, List<String> urls) { }

    public static void initMonitor(Context context, String aid, JSONObject header, boolean isMainProcess, SDKMonitor.IGetExtendParams params) {
        monitors.put(aid, new SDKMonitor());
    }

    public static SDKMonitor getInstance(String aid) {
        return monitors.get(aid);
    }
}
