/*
 * Static holder; setContext prefers the application context so that no activity stays referenced,
 * and getContext returns null until setContext runs.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

/**
 * The host app's context, kept from the SDK's init for the code that has none at hand.
 */
public class HostContext {
    private static Context context;

    public static void setContext(Context context) {
        HostContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
