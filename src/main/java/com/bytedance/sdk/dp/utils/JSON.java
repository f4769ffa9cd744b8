/*
 * Null-tolerant helpers: a null object or bad input gives null instead of an exception.
 */
package com.bytedance.sdk.dp.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON lookups that give null instead of throwing.
 */
public class JSON {

    public static JSONObject build(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static String getString(JSONObject json, String key) {
        // The has check keeps a missing key null; optString alone would return an empty string.
        return json == null || !json.has(key) ? null : json.optString(key);
    }
}
