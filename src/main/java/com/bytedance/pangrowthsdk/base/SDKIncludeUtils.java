/*
 * Reports whether optional SDKs are bundled by probing one marker class per SDK and caching each
 * outcome in its own static field. Each getter passes its cached status to checkIncludeSDK and
 * stores what comes back. After the first call a field holds INCLUDE_STATUS or EXCLUDE_STATUS, so
 * later calls skip Class.forName.
 */
package com.bytedance.pangrowthsdk.base;

public class SDKIncludeUtils {
    private static SDKIncludeStatus pangrowthDPStatus = SDKIncludeStatus.NONE;
    private static SDKIncludeStatus pangrowthGameStatus = SDKIncludeStatus.NONE;
    private static SDKIncludeStatus partnerGameStatus = SDKIncludeStatus.NONE;
    private static SDKIncludeStatus partnerLuckycatSDKStatus = SDKIncludeStatus.NONE;
    private static SDKIncludeStatus partnerLiveStatus = SDKIncludeStatus.NONE;
    private static SDKIncludeStatus applogStatus = SDKIncludeStatus.NONE;
    private static SDKIncludeStatus redPackageStatus = SDKIncludeStatus.NONE;

    /**
     * Only a NONE input triggers Class.forName; any other value comes back unchanged. Example: the
     * first call with NONE for a missing class yields EXCLUDE_STATUS, and that stored value is
     * returned from then on.
     */
    private static SDKIncludeStatus checkIncludeSDK(SDKIncludeStatus statusInput, String className) {
        SDKIncludeStatus status = statusInput;
        if (status == SDKIncludeStatus.NONE) {
            try {
                Class.forName(className);
                status = SDKIncludeStatus.INCLUDE_STATUS;
            } catch (ClassNotFoundException classNotFoundException) {
                status = SDKIncludeStatus.EXCLUDE_STATUS;
            }
        }
        return status;
    }

    public static SDKIncludeStatus getDPSDKStatus() {
        // Assigning the result back to the field is what makes the probe run once; without it
        // every call would repeat Class.forName.
        pangrowthDPStatus = checkIncludeSDK(pangrowthDPStatus, "com.bytedance.sdk.dp.DPSdk");
        return pangrowthDPStatus;
    }

    public static SDKIncludeStatus getLiveStatus() {
        partnerLiveStatus = checkIncludeSDK(partnerLiveStatus, "com.bytedance.android.openlive.Live");
        return partnerLiveStatus;
    }

    public static SDKIncludeStatus getPangrowthGameSDKStatus() {
        pangrowthGameStatus = checkIncludeSDK(pangrowthGameStatus, "com.bytedance.pangolin.game.PangrowthGameSDK");
        return pangrowthGameStatus;
    }

    public static SDKIncludeStatus getPartnerLuckycatStatus() {
        partnerLuckycatSDKStatus = checkIncludeSDK(partnerLuckycatSDKStatus, "com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK");
        return partnerLuckycatSDKStatus;
    }

    public static SDKIncludeStatus getRedPackageStatus() {
        redPackageStatus = checkIncludeSDK(redPackageStatus, "com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK");
        return redPackageStatus;
    }
}
