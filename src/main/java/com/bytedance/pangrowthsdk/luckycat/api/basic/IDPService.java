/*
 * Declares one method that returns the ad-video event callback for DP content.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public interface IDPService {

    /**
     * 观看激励视频
     *
     * @return 观看激励视频的回调
     */
    AbsExcitingAdEventCallback getPanagrowthAdVideoEventCallback();
}
