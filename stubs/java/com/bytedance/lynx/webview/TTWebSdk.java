/* Stand-in for the webview engine's public entry (com.bytedance.lynx.webview.TTWebSdk, closed SDK): the host hands it its webview state listener. */
package com.bytedance.lynx.webview;

import com.bytedance.lynx.webview.internal.TTWebContext;

public class TTWebSdk {
    private static boolean started;

    /** Starts the engine for the host app. */
    public static void initTTWebView(android.content.Context context, String appId) {
        started = true;
    }

    public static boolean isTTWebView() {
        return started;
    }

    public static void setWebViewStateListener(WebViewStateListener listener) {
        TTWebContext.getInstance().webViewStateListener = listener;
    }

    public interface WebViewStateListener {
        void onWebViewPause(int webViewHash);

        void onWebViewResume(int webViewHash);
    }
}
