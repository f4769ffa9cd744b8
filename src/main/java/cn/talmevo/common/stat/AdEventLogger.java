/*
 * Sends an ad event to EventCollector named "ad_" plus the event, with detail and the user id
 * under mid.
 */
package cn.talmevo.common.stat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.xngapp.lib.collect.EventCollector;

/**
 * Ad events (loads, shows, rewards, errors) for the event collector, each with the user's id.
 */
public class AdEventLogger {

    public static void log(Context context, String event, String detail, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("detail", detail);
        params.put("mid", userId);
        // For event "show", the collected name is "ad_show".
        EventCollector.collect("ad_" + event, params);
    }
}
