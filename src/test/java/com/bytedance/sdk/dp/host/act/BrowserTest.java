/*
 * Robolectric tests drive DPBrowserActivity and DPSearchActivity through their real launch paths
 * and check page loading, the error view, the close button, offline retry and the search stay log.
 * The SDK is started before each test, and the main looper is idled so its posted work is done
 * before any activity exists. open() takes the intent that DPBrowserActivity.start recorded on the
 * shadow application and builds the activity from it, so each test exercises the intent that
 * start() actually builds. request() and error() are small fakes handed straight to the WebView's
 * client to simulate load failures without any network.
 */
package com.bytedance.sdk.dp.host.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.dkkapp.utils.AdSdkManager;
import com.bytedance.sdk.dp.dpsdk_live.R;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * The same string serves as the loaded page and as the failing main request, so the error-view
     * check depends on an exact match; the sub-resource request differs only in its path.
     */
    private static final String URL = "https://news.example/story";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        AdSdkManager.getInstance().init(app, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DPBrowserActivity open(String url) {
        DPBrowserActivity.start(url);
        // Robolectric returns null here when nothing was started, so a start() that launches
        // nothing fails on the next line.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPBrowserActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so the WebView is configured
        // and its load requested before get() returns.
        return Robolectric.buildActivity(DPBrowserActivity.class, started).setup().get();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            // Every fake reports a main-frame request, so the test tells the page apart from a
            // sub-resource only by URL, never by this flag.
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "host lookup"; }
        };
    }

    @Test
    public void theBrowserLoadsItsPageAndShowsTheErrorViewOnlyWhenThatPageFails() {
        DPBrowserActivity browser = open(URL);
        WebView web = browser.findViewById(R.id.ttdp_browser_web);
        View errorView = browser.findViewById(R.id.ttdp_browser_error_view);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertFalse(web.getSettings().supportZoom());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A failure on a URL other than the page's must leave the error view hidden.
        client.onReceivedError(web, request("https://news.example/ad.js"), error());
        assertEquals(View.GONE, errorView.getVisibility());
        client.onReceivedError(web, request(URL), error());
        assertEquals(View.VISIBLE, errorView.getVisibility());
        // A finished load hides an error view shown for an earlier failure.
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, errorView.getVisibility());

        // The close button goes back once while the WebView has history and keeps the activity
        // open; with no history it finishes the activity.
        shadowOf(web).setCanGoBack(true);
        browser.findViewById(R.id.ttdp_browser_close).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowOf(web).setCanGoBack(false);
        browser.findViewById(R.id.ttdp_browser_close).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void offlineTheBrowserWaitsForRetryAndWithoutAUrlItCloses() {
        // With no active network the device looks offline before the activity is created.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DPBrowserActivity browser = open(URL);
        WebView web = browser.findViewById(R.id.ttdp_browser_web);
        View errorView = browser.findViewById(R.id.ttdp_browser_error_view);
        // Offline, nothing is loaded and the error view is shown at once.
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, errorView.getVisibility());
        // The retry control is taken as the error view's second child, so reordering that layout
        // breaks this lookup.
        View retry = ((android.view.ViewGroup) errorView).getChildAt(1);
        retry.performClick();
        // Retrying while still offline only shows the no-network toast and loads nothing.
        assertEquals(app.getString(R.string.ttdp_report_no_network_tip), ShadowToast.getTextOfLatestToast());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Once wifi is reported connected, the same click loads the page.
        retry.performClick();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());

        // An empty URL makes the activity finish during setup.
        assertTrue(open("").isFinishing());
    }

    @Test
    public void theSearchPageLogsHowLongItsResultsStayedInView() {
        Intent intent = new Intent(app, DPSearchActivity.class).putExtra("key_url", URL).putExtra("category", "news")
                .putExtra("words_content", "weather").putExtra("group_id", 7L);
        org.robolectric.android.controller.ActivityController<DPSearchActivity> search =
                Robolectric.buildActivity(DPSearchActivity.class, intent).setup();
        // Moving the shadow clock 3 s between setup and pause gives a measured stay of at least
        // 3000 ms; clearing the log makes the first LogEvent entry the one written on pause.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        org.robolectric.shadows.ShadowLog.clear();
        search.pause();
        String sent = org.robolectric.shadows.ShadowLog.getLogsForTag("LogEvent").get(0).msg;
        // The regex keeps the digits after "duration=", so "stay_search_result duration=3000 ..."
        // yields 3000; if the key were missing, the whole message would reach parseLong and throw.
        assertTrue(sent, sent.startsWith("stay_search_result ") && Long.parseLong(sent.replaceAll(".*duration=(\\d+).*", "$1")) >= 3000
                && sent.contains("words_content=weather") && sent.contains("group_id=7"));
        // The search page loads key_url into a WebView with the browser's id.
        assertEquals(URL, shadowOf((WebView) search.get().findViewById(R.id.ttdp_browser_web)).getLastLoadedUrl());
    }
}
