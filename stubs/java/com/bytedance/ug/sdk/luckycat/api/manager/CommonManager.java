/* Stand-in for the reward SDK's generic request and listener hub (closed SDK; its server can't be had):
 * it keeps what it is handed, so a test can play the SDK's part. */
package com.bytedance.ug.sdk.luckycat.api.manager;

import com.bytedance.ug.sdk.luckycat.api.callback.ICommonListenerCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback;

import org.json.JSONObject;

public class CommonManager {
    public static ICommonListenerCallback listener;
    public static String lastRequestType;
    public static JSONObject lastRequestData;
    public static IRequestCommonCallback lastRequestCallback;

    public static void registerCommonListener(ICommonListenerCallback callback) { listener = callback; }
    public static void unregisterCommonListener() { listener = null; }
    public static void requestCommon(String type, JSONObject data, IRequestCommonCallback callback) {
        lastRequestType = type;
        lastRequestData = data;
        lastRequestCallback = callback;
    }
}
