/*
 * Declares hooks for log records with priority, tag, label and an optional throwable, and for
 * monitor events with tag and numeric value maps. It also declares hooks that fill common URL and
 * app-log parameters.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic.log;

import java.util.Map;

import org.json.JSONObject;

public interface ILogService {

    void onALogEvent(int priority, String tag, String label, Throwable throwable);

    void onMonitorEvent(String eventName, Map<String, String> commonTags, Map<String, Double> values);

    /**
     * 从应用层添加网络公共参数
     */
    void addUrlCommonParams(Map<String, String> params);

    /**
     * 增加appLog的公共参数
     */
    void addApplogCommonParams(JSONObject params);
}
