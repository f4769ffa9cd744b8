/* Stand-in for the content SDK's plugin gate (closed SDK): no plugin mode here, so the bundled implementation runs. */
package com.bytedance.sdk.dp.internal.plugin;

public class PluginAdGate {
    private static final PluginAdGate INSTANCE = new PluginAdGate();

    public static PluginAdGate getInstance() {
        return INSTANCE;
    }

    public boolean isPluginMode() {
        return false;
    }

    public boolean isAdVersionOk() {
        return true;
    }
}
