/* Stand-in for the webview engine's statistics (com.bytedance.lynx.webview.internal.EventStatistics, closed SDK): values and events go to the log. */
package com.bytedance.lynx.webview.internal;

import android.util.Log;

public class EventStatistics {
    public static void recordValue(String key, Object value) {
        Log.d("EventStatistics", key + "=" + value);
    }

    public static void recordEvent(EventType type, Object value) {
        Log.d("EventStatistics", type + ": " + value);
    }
}
