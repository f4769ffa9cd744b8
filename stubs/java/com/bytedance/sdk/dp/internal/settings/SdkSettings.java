/* Stand-in for the content SDK's remote settings, at their defaults (closed SDK). */
package com.bytedance.sdk.dp.internal.settings;

public class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();
    public boolean killCycleAllowed;
    public boolean otherViewEnabled = true;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public boolean isKillCycleAllowed() { return killCycleAllowed; }
    public boolean isOtherViewEnabled() { return otherViewEnabled; }
}
