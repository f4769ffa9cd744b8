/*
 * Concrete base with empty callbacks, so a page subclasses it and overrides only what it handles.
 */
package com.bytedance.sdk.dp.internal.web;

/**
 * What a page hears from its WebView's clients; override what is needed.
 */
public class WebViewListener {
    protected void onPageFinished(String url) {
    }

    protected void onReceivedError(String url, int errorCode, String description) {
    }
}
