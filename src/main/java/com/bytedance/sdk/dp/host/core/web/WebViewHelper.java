/*
 * Two-step teardown: release stops loading, drops the clients and detaches the view, and destroy
 * then frees it, so release comes first.
 */
package com.bytedance.sdk.dp.host.core.web;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Takes a page's WebView down: release stops and detaches it, destroy frees it.
 */
public class WebViewHelper {
    public static void release(Context context, WebView webView) {
        webView.stopLoading();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        // Only a ViewGroup parent can be asked to remove the view; with no such parent nothing is
        // detached.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    public static void destroy(WebView webView) {
        webView.removeAllViews();
        webView.destroy();
    }
}
