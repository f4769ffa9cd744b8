/*
 * Tests the JS bridge plugin layer under Robolectric: registration and lookup in PluginManager,
 * the per-page PluginContainer, the app-lifecycle event plugin, and the async-call, callback and
 * monitor-report tasks. Page is a fake webview and CountingPlugin a fake plugin. Both append to
 * the static events list, so tests clear it first and compare the exact order. The MonitorConfig
 * hooks are static fields, so tests that set them reset them in finally blocks, keeping other
 * tests in the same JVM unaffected.
 */
package android.taobao.windvane.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.taobao.windvane.webview.IWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import web.monitor.core.config.MonitorConfig;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Static so that plugins built by PluginManager from their class alone can still reach it.
     */
    static final List<String> events = new ArrayList<>();

    /** A page as the container sees it: records what the plugins send it. */
    static class Page implements IWebView {
        String dataOnActive;

        @Override public String getUrl() { return "https://page.example/index.html"; }
        @Override public void fireEvent(String event, String data) { events.add(event + " " + data); }
        @Override public String getDataOnActive() { return dataOnActive; }
        @Override public void setDataOnActive(String data) { dataOnActive = data; }
        @Override public void evaluateJavascript(String script) { events.add("js " + script); }
    }

    /**
     * Public and static with the implicit no-argument constructor, so it can be built from its
     * class.
     */
    public static class CountingPlugin extends JsPlugin {
        /**
         * Reads the webview it was created for, so the expected url shows that createPlugin set
         * webView.
         */
        @Override public void onBackground() { events.add("background " + webView.getUrl()); }
        @Override public void onActive() { events.add("active"); }
        @Override public void onActivityResult(int request, int result, int key, int value) { events.add("result " + request); }
        @Override public void destroy() { events.add("destroy"); }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registeredPluginsAreCreatedForAWebviewAndLookupsFindTheirEntries() {
        Page page = new Page();
        PluginManager.register("counter", CountingPlugin.class, true);
        JsPlugin plugin = PluginManager.createPlugin("counter", context, page);
        assertTrue(plugin instanceof CountingPlugin);
        assertSame(page, plugin.webView);
        // An unregistered name yields null when no finder is set.
        assertNull(PluginManager.createPlugin("missing", context, page));

        // A finder resolves names that were not registered directly; it is removed afterwards so
        // later lookups don't see it.
        PluginManager.setPluginFinder(name -> name.equals("found") ? CountingPlugin.class : null);
        assertTrue(PluginManager.createPlugin("found", context, page) instanceof CountingPlugin);
        PluginManager.setPluginFinder(null);

        CountingPlugin shared = new CountingPlugin();
        // A registered instance is handed back as is, not copied into a new plugin.
        PluginManager.registerInstance("shared", shared);
        assertSame(shared, PluginManager.createPlugin("shared", context, page));

        // Maps object "old", method "go" to plugin "counter", method "run"; other methods on "old"
        // have no alias.
        PluginManager.registerAlias("old", "go", "counter", "run");
        assertEquals(Map.of("name", "counter", "method", "run"), PluginManager.getOriginalPlugin("old", "go"));
        assertNull(PluginManager.getOriginalPlugin("old", "other"));
    }

    @Test
    public void containerCreatesLazilyFansOutAndDestroys() {
        events.clear();
        PluginManager.register("counter", CountingPlugin.class, true);
        // Creating the container builds no plugin. getPlugin builds one on first use and returns
        // that same one afterwards.
        PluginContainer container = new PluginContainer(context, new Page());
        Object plugin = container.getPlugin("counter");
        assertSame(plugin, container.getPlugin("counter"));
        container.onBackground();
        container.onActive();
        // Each lifecycle call reaches the created plugin in the order made.
        container.dispatchActivityResult(7, -1, 0, 0);
        container.destroyPlugins();
        assertEquals(List.of("background https://page.example/index.html", "active", "result 7", "destroy"), events);
        events.clear();
        // After destroyPlugins the container holds no plugins, so onActive reaches none.
        container.onActive();
        assertTrue(events.isEmpty());
    }

    @Test
    public void appEventPluginTellsThePageAndTheMonitor() {
        events.clear();
        List<String> monitored = new ArrayList<>();
        // Records each url handed to the performance monitor.
        MonitorConfig.performanceMonitor = (url, time) -> monitored.add(url);
        try {
            Page page = new Page();
            PluginManager.register("app", AppEventPlugin.class, true);
            JsPlugin app = PluginManager.createPlugin("app", context, page);
            app.onBackground();
            // Data set on the page goes out with the next active event only; the second active
            // sends {} again.
            page.dataOnActive = "{\"from\":\"push\"}";
            app.onActive();
            app.onActive();
            assertEquals(List.of("WV.Event.APP.Background {}", "WV.Event.APP.Active {\"from\":\"push\"}", "WV.Event.APP.Active {}"), events);
            // Over background, active and active, the page is monitored just once.
            assertEquals(List.of("https://page.example/index.html"), monitored);
            // This plugin claims a call for any method on the page url.
            assertTrue(app.shouldIntercept("https://page.example", "any", new PluginCallContext()));
        } finally {
            MonitorConfig.performanceMonitor = null;
        }
    }

    @Test
    public void asyncCallCallbackAndReportHelpers() throws Exception {
        events.clear();
        List<String> calls = new ArrayList<>();
        PluginInvocation invocation = new PluginInvocation();
        invocation.methodName = "share";
        // The handler is expected later, not during execute. The loop sleeps 20 ms and drains the
        // main looper, up to 50 times (about a second), until the handler has run.
        new AsyncPluginCall((call, data) -> calls.add(call.methodName + " " + data), invocation, "{\"a\":1}").execute();
        for (int i = 0; i < 50 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("share {\"a\":1}"), calls);

        Page page = new Page();
        // The task hands the script to the page's evaluateJavascript.
        new CallbackTask(page, "cb(1)").run();
        assertEquals(List.of("js cb(1)"), events);

        List<String> reported = new ArrayList<>();
        MonitorConfig.jsBridgeMonitor = new MonitorConfig.JsBridgeMonitor() {
            @Override public void onJsBridgeFailed(String object, String method, String url, String code) { reported.add(object + "." + method + " " + code); }
            @Override public void onJsBridgeReturn(String url, String data) { reported.add(url + " " + data); }
        };
        try {
            PluginCallContext call = new PluginCallContext();
            call.objectName = "WVShare";
            call.methodName = "share";
            call.webView = page;
            // The failure task reports object.method with code HY_FAILED, and the url task reports
            // the page url with the returned data.
            new ReportFailureTask(call).run();
            new ReportUrlTask(call, "{\"ok\":true}").run();
            assertEquals(List.of("WVShare.share HY_FAILED", "https://page.example/index.html {\"ok\":true}"), reported);
        } finally {
            MonitorConfig.jsBridgeMonitor = null;
        }
    }
}
