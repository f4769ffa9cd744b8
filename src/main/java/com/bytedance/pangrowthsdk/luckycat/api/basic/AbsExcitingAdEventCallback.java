package com.bytedance.pangrowthsdk.luckycat.api.basic;

/**
 * 激励广告事件回调
 */
public abstract class AbsExcitingAdEventCallback {

    /**
     * 视频缓存
     *
     * @param adId 广告id
     */
    public void onRewardVideoCached(String adId) {
    }

    /**
     * 视频下载
     *
     * @param adId 广告id
     */
    public void onRewardVideoAdLoad(String adId) {
    }

    /**
     * 广告曝光
     *
     * @param adId 广告id
     */
    public void onAdShow(String adId) {
    }

    /**
     * 广告被点击
     *
     * @param adId 广告id
     */
    public void onAdVideoBarClick(String adId) {
    }


    /**
     * 广告关闭
     *
     * @param adId 广告id
     */
    public void onAdClose(String adId) {
    }

    /**
     * 激励视频播放完毕事件
     */
    public void onVideoComplete(String adId) {
    }

    /**
     * 激励视频播放失败事件
     */
    public void onVideoError(String adId) {
    }

    /**
     * 激励视频播放回调
     * @param rewardVerify true 视频播放完成，可以奖励
     *                     false 不完整视频，不可以奖励
     */
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, String adId) {
    }

    /**
     * Default does nothing; subclasses override only the events they handle.
     */
    public void onError(int code, String msg) {
    }

    /**
     * Default does nothing, like every other event here.
     */
    public void onClickShowAd(String adId) {
    }

    /**
     * 视频跳过事件
     */
    public void onSkippedVideo(String adId) {
    }

}
