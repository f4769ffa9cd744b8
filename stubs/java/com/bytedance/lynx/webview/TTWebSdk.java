/* Stand-in for the webview engine's public entry (com.bytedance.lynx.webview.TTWebSdk, closed SDK): the host hands it its webview state listener. */
package com.bytedance.lynx.webview;

import com.bytedance.lynx.webview.internal.TTWebContext;

public class TTWebSdk {
    public static void setWebViewStateListener(WebViewStateListener listener) {
        TTWebContext.getInstance().webViewStateListener = listener;
    }

    public interface WebViewStateListener {
        void onWebViewPause(int webViewHash);

        void onWebViewResume(int webViewHash);
    }
}
