/*
 * Detects the available ad SDK by probing a marker class for each one with Class.forName and
 * caches the answer in a static field.
 */
package com.bytedance.pangrowthsdk.base;

import android.util.Log;

public class AdTypeUtils {

    /**
     * NONE doubles as "not checked yet", so when neither SDK is present every getAdType call
     * probes again.
     */
    private static AdSdkType adSdkType = AdSdkType.NONE;

    private static AdSdkType checkAdSdkType() {
        try {
            // The OPEN class is probed first, so if both SDKs are present the result is OPEN.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
            return AdSdkType.OPEN;
        } catch (ClassNotFoundException classNotFoundException) {
            Log.d("AdTypeUtils", "do not use open ad sdk");
            try {
                Class.forName("com.bykv.vk.openvk.TTVfNative");
                return AdSdkType.OPPO;
            } catch (ClassNotFoundException classNotFoundException1) {
                Log.d("AdTypeUtils", "do not use oppo ad sdk");
                return AdSdkType.NONE;
            }
        }
    }

    public static AdSdkType getAdType() {
        if (adSdkType == AdSdkType.NONE) {
            adSdkType = checkAdSdkType();
        }
        return adSdkType;
    }
}
