/* Stand-in for the content SDK's ad-SDK check (closed SDK): the ad SDK stand-in counts as initialised once its config has loaded. */
package com.bytedance.sdk.dp.utils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class AdSdkUtils {
    public static boolean isInitSuccess() {
        return GMMediationAdSdk.configLoadSuccess();
    }
}
