/* Stand-in for the content SDK's event log (com.bytedance.sdk.dp.internal.log.LogEvent, closed SDK): a sent event goes to the log as its name and params. */
package com.bytedance.sdk.dp.internal.log;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogEvent {
    private final String event;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private LogEvent(String event) {
        this.event = event;
    }

    public static LogEvent create(String category, String event, String scene, Map<String, Object> commonParams) {
        LogEvent logEvent = new LogEvent(event);
        if (commonParams != null) {
            logEvent.params.putAll(commonParams);
        }
        logEvent.params.put("category", category);
        logEvent.params.put("scene", scene);
        return logEvent;
    }

    public LogEvent put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        Log.i("LogEvent", event + " " + params);
    }
}
