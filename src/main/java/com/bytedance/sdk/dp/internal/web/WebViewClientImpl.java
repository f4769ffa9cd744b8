/*
 * Lets the default behaviour run, then reports to its listener, which must be non-null.
 */
package com.bytedance.sdk.dp.internal.web;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands page finishes and load errors on to a WebViewListener.
 */
public class WebViewClientImpl extends WebViewClient {
    private final WebViewListener listener;

    public WebViewClientImpl(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This callback fires for subresources as well as the main page, so one page may report
        // several errors. A missing description becomes the text "null".
        listener.onReceivedError(request.getUrl().toString(), error.getErrorCode(), String.valueOf(error.getDescription()));
    }
}
