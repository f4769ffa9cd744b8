/* Stand-in for the webview engine's remote settings (com.bytedance.lynx.webview.internal.SettingsProvider, closed SDK): read from the app's "TTWebViewSettings" preferences. */
package com.bytedance.lynx.webview.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsProvider {
    private static final SettingsProvider INSTANCE = new SettingsProvider();

    public static SettingsProvider getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return TTWebContext.getInstance().getContext().getSharedPreferences("TTWebViewSettings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }
}
