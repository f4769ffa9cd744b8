/* Stand-in for the ad SDK's entry (closed SDK). */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static AdManager getAdManager() {
        return new AdManager();
    }

    public static class AdManager {
        /**
         * Always "0" in this stub, unlike the ad SDK, which reports its own version.
         */
        public String getSdkVersion() { return "0"; }
    }
}
