/* Stand-in for the performance monitor SDK (closed SDK; its server can't be had): events are kept in memory. */
package com.bytedance.framwork.core.apm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SDKMonitor {
    public final List<List<Object>> events = new ArrayList<>();

    public void monitorEvent(String event, Map<String, String> category, Map<String, Double> metric) {
        events.add(Arrays.asList(event, category, metric));
    }

    public interface IGetExtendParams {
        String getSessionId();
        Map<String, String> getCommonParams();
    }
}
