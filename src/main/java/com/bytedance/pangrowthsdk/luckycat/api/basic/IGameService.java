/*
 * Declares one method that returns the game ad-video event callback.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public interface IGameService {

    /**
     * 注册游戏激励视频回调事件
     *
     * @return 观看游戏激励视频的回调
     */
    AbsExcitingAdEventCallback getPanagrowthAdVideoEventCallback();
}
