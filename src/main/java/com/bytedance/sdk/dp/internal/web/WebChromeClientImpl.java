/*
 * Chrome client that stores a WebViewListener and keeps every WebChromeClient default.
 */
package com.bytedance.sdk.dp.internal.web;

import android.webkit.WebChromeClient;

/**
 * The pages' chrome client, beside WebViewClientImpl for the same listener.
 */
public class WebChromeClientImpl extends WebChromeClient {
    private final WebViewListener listener;

    public WebChromeClientImpl(WebViewListener listener) {
        this.listener = listener;
    }
}
