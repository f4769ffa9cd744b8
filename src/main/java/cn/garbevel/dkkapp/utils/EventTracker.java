/*
 * Sends click and show events to EventCollector, each with a fresh map of type, name and page.
 * init sends a tracker_init event with null parameters.
 */
package cn.garbevel.dkkapp.utils;

import java.util.HashMap;
import java.util.Map;

import cn.xngapp.lib.collect.EventCollector;

/**
 * The app's click and show events: a type ("button"), the element's name and the page.
 */
public class EventTracker {

    public static void init() {
        EventCollector.collect("tracker_init", null);
    }

    public static void trackClick(String type, String name, String page) {
        EventCollector.collect("click", params(type, name, page));
    }

    public static void trackShow(String type, String name, String page) {
        EventCollector.collect("show", params(type, name, page));
    }

    /**
     * Builds a new map per call, so one event's parameters never carry over into another's.
     */
    private static Map<String, String> params(String type, String name, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("name", name);
        params.put("page", page);
        return params;
    }
}
