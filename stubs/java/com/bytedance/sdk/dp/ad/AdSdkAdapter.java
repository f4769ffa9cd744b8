/* Stand-in for the ad SDK adapter (closed SDK). */
package com.bytedance.sdk.dp.ad;

public class AdSdkAdapter {
    private static final AdManagerAdpater MANAGER = new AdManagerAdpater();

    public static AdManagerAdpater getAdManager() {
        return MANAGER;
    }
}
