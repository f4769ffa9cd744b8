/*
 * Logs analytics events as single lines built from merged parameter maps. The page helpers add
 * page and context, the four-argument collect adds extra and immediate, and the two-argument
 * collect adds is_new_user and writes the line. Each stage copies into a new TreeMap, so keys
 * print sorted and later puts win on duplicate keys.
 */
package cn.xngapp.lib.collect;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Collects analytics events: each becomes one line in the log under the tag "EventCollector",
 * with its page, its parameters and the collector's globals.
 */
public class EventCollector {
    public static final String TAG = "EventCollector";

    public static void collect(String event, Map<String, String> params) {
        Map<String, String> line = new TreeMap<>();
        if (params != null) line.putAll(params);
        // Put last, so it overrides any is_new_user the caller passed; its value is whatever
        // CollectGlobals holds at call time.
        line.put("is_new_user", CollectGlobals.isNewUser);
        // Example: enterPage("home", "enter", null, null, false, activity) from an activity class
        // MainActivity, with isNewUser "true", logs "enter {context=MainActivity, immediate=false,
        // is_new_user=true, page=home}".
        Log.i(TAG, event + " " + line);
    }

    public static void collect(String event, Map<String, String> params, Map<String, String> extra, boolean immediate) {
        Map<String, String> line = new TreeMap<>();
        if (params != null) line.putAll(params);
        // extra is merged after params, so extra wins on a shared key.
        if (extra != null) line.putAll(extra);
        line.put("immediate", String.valueOf(immediate));
        collect(event, line);
    }

    private static void page(String page, String event, Map<String, String> params, Map<String, String> extra, boolean immediate, Context context) {
        Map<String, String> line = new TreeMap<>();
        if (params != null) line.putAll(params);
        // page and context override same-named params, though extra, merged later, can still
        // replace them.
        line.put("page", page);
        // context must not be null; only its class's simple name is logged.
        line.put("context", context.getClass().getSimpleName());
        collect(event, line, extra, immediate);
    }

    /**
     * launch, enterPage, leavePage and hide log the same shape; only the caller's event name tells
     * them apart.
     */
    public static void launch(String page, String event, Map<String, String> params, Map<String, String> extra, boolean immediate, Context context) {
        page(page, event, params, extra, immediate, context);
    }

    public static void enterPage(String page, String event, Map<String, String> params, Map<String, String> extra, boolean immediate, Context context) {
        page(page, event, params, extra, immediate, context);
    }

    public static void leavePage(String page, String event, Map<String, String> params, Map<String, String> extra, boolean immediate, Context context) {
        page(page, event, params, extra, immediate, context);
    }

    public static void hide(String page, String event, Map<String, String> params, Map<String, String> extra, boolean immediate, Context context) {
        page(page, event, params, extra, immediate, context);
    }

    public static void onLogin() {
        // Logs a login event that carries only is_new_user.
        collect("login", null);
    }
}
