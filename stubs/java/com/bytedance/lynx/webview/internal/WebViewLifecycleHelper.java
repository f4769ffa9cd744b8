/* Stand-in for the webview engine's lifecycle helper (com.bytedance.lynx.webview.internal.WebViewLifecycleHelper, closed SDK): state changes go to the log. */
package com.bytedance.lynx.webview.internal;

import android.util.Log;

public class WebViewLifecycleHelper {
    public static void onWebViewActive() {
        Log.d("WebViewLifecycle", "active");
    }

    public static void onWebViewInactive() {
        Log.d("WebViewLifecycle", "inactive");
    }
}
