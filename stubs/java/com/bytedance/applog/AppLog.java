/* Stand-in for the analytics SDK (closed SDK; its server can't be had): events and header values are kept
 * in memory, in order. */
package com.bytedance.applog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLog {
    public static final List<String> events = new ArrayList<>();
    public static final List<JSONObject> eventParams = new ArrayList<>();
    public static final Map<String, Object> header = new HashMap<>();

    public static void onEventV3(String event, JSONObject params) {
        events.add(event);
        eventParams.add(params);
    }

    public static String getDid() { return "0"; }
    public static String getSessionId() { return ""; }
    public static boolean hasStarted() { return false; }
    public static String getSdkVersion() { return "0"; }
    public static void setHeaderInfo(HashMap<String, Object> info) { header.putAll(info); }
}
