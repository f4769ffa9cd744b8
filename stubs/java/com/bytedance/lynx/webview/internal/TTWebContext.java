/*
 * Stand-in for the webview engine's context (com.bytedance.lynx.webview.internal.TTWebContext, closed SDK):
 * the app's context, its ad-block switch, listeners, a delayed task on the main thread and this process's ABI.
 */
package com.bytedance.lynx.webview.internal;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.lynx.webview.TTWebSdk;

public class TTWebContext {
    private static final TTWebContext INSTANCE = new TTWebContext();
    private final Settings settings = new Settings();
    public volatile TTWebSdk.WebViewStateListener webViewStateListener;

    public static TTWebContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ActivityThread.currentApplication();
    }

    public Settings getSdkSettings() {
        return settings;
    }

    public Settings getSettings() {
        return settings;
    }

    public AdblockListener getAdblockListener() {
        return event -> Log.d("TTWebContext", "adblock event: " + event);
    }

    public TTWebSdk.WebViewStateListener getWebViewStateListener() {
        return webViewStateListener;
    }

    public static void postDelayedTask(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public static String getCurrentAbi() {
        return Build.SUPPORTED_ABIS[0];
    }

    /** The engine's ad-block switch; this engine has ad-block built in. */
    public static class Settings {
        public boolean isAdblockEnabled() {
            return true;
        }

        public boolean isAdblockDisabled() {
            return !isAdblockEnabled();
        }
    }

    public interface AdblockListener {
        void onAdblockEvent(String event);
    }
}
