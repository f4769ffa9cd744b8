/*
 * Single-method interface receiving an event name and its JSON data.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import org.json.JSONObject;

public interface IPangrowthLog {
    public void onEventV3(String event, JSONObject jsonObject);
}
