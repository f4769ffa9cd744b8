/* Stand-in for the webview engine's extension interface (com.bytedance.lynx.webview.glue.IWebViewExtension, closed SDK). */
package com.bytedance.lynx.webview.glue;

import android.webkit.WebView;

public interface IWebViewExtension {
    interface RenderProcessGoneListener {
        boolean onRenderProcessGone(WebView view, TTRenderProcessGoneDetail detail);
    }
}
