/*
 * Sends one EventCollector event whose parameters are the optional extra entries plus page,
 * source, type and name.
 */
package cn.garbevel.dkkapp.utils;

import java.util.HashMap;
import java.util.Map;

import cn.xngapp.lib.collect.EventCollector;

/**
 * Page events with their source: what was done (event), where (page, source) and on what (type, name).
 */
public class StatReporter {

    public static void report(String event, String page, String source, String type, String name, Map<String, String> extra) {
        Map<String, String> params = new HashMap<>();
        if (extra != null) params.putAll(extra);
        // The four fixed keys go in after extra, so they replace extra entries of the same name;
        // extra may be null.
        params.put("page", page);
        params.put("source", source);
        params.put("type", type);
        params.put("name", name);
        EventCollector.collect(event, params);
    }
}
