/*
 * Static entry that passes init and the init-state query to the DPSdkInstance singleton. It hands
 * out that instance's implementation as a widget factory only after init has succeeded.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.impl.DPSdkInstance;

/**
 * The content SDK's static entry: init, its state, and the factory of its widgets.
 */
public final class DPSdk {
    private static final String VERSION = "3.8.0.4";

    /**
     * Private, so the class is used only through its static methods.
     */
    private DPSdk() {
    }

    /** Starts the SDK; configName is the asset JSON that holds init.site_id. */
    public static void init(Context context, String configName, DPSdkConfig config) {
        DPSdkInstance.getInstance().initDp(context, configName, config);
    }

    public static boolean isInitSuccess() {
        return DPSdkInstance.getInstance().isInitSuccess();
    }

    /** The running implementation's widget factory; null before a successful init. */
    public static IDPWidgetFactory factory() {
        // Both checks must pass; otherwise callers get null and must test for it before building
        // widgets.
        return isInitSuccess() && DPSdkInstance.sdkImpl instanceof IDPWidgetFactory ? (IDPWidgetFactory) DPSdkInstance.sdkImpl : null;
    }

    public static String getVersion() {
        return VERSION;
    }
}
