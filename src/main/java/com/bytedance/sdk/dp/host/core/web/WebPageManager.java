/*
 * Builder that records the JavaScript and zoom choices and writes them into a WebView's settings
 * only when apply is called.
 */
package com.bytedance.sdk.dp.host.core.web;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Collects a page's WebView settings and applies them to a WebView.
 */
public class WebPageManager {
    private boolean javaScriptEnabled;
    private boolean zoomEnabled = true;

    /**
     * Each call returns a new builder with JavaScript off and zoom on.
     */
    public static WebPageManager with(Context context) {
        return new WebPageManager();
    }

    public WebPageManager setJavaScriptEnabled(boolean enabled) {
        javaScriptEnabled = enabled;
        return this;
    }

    public WebPageManager setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
        return this;
    }

    public void apply(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setSupportZoom(zoomEnabled);
        settings.setBuiltInZoomControls(zoomEnabled);
        // DOM storage is enabled whatever the builder was told.
        settings.setDomStorageEnabled(true);
    }
}
