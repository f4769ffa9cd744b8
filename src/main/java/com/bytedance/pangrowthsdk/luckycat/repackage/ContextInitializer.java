/*
 * Singleton holding a context that init stores; each init call replaces the context stored before
 * it.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;

/**
 * Holds the application context for the red-package layer.
 */
public class ContextInitializer {
    private static final ContextInitializer INSTANCE = new ContextInitializer();
    private Context context;

    public static ContextInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
