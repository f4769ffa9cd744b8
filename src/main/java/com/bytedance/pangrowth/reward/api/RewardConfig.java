/*
 * Holds the host's reward setup as a read-only value. The host fills the nested Builder through
 * chained calls, and build() copies each builder field into a new RewardConfig; the private
 * constructor makes the builder the only way to create one. The result exposes only getters, so
 * its fields cannot change after build(). The nested RedConfig, GameConfig, VideoConfig and
 * WXAuthConfig objects and the callback are shared by reference, not copied. Unset references stay
 * null, and ApmHelper reads isDebug() from the config held by RewardManager to decide whether to
 * show debug toasts.
 */
package com.bytedance.pangrowth.reward.api;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;

public class RewardConfig {
    private boolean debug;
    /**
     * 宿主的appId
     */
    private String appId;
    /**
     * Null unless the host calls Builder.adVideoEventCallback; the value is stored without any
     * check.
     */
    private AbsExcitingAdEventCallback adVideoEventCallback;

    /**
     * 可选配置项，是否需要初始化DP SDK，默认为true
     */
    private boolean initDpSDK;
    /**
     * 可选配置项，是否需要初始化小游戏SDK，默认为true
     */
    private boolean initMicroGame;
    /**
     * The Builder defaults this to false, unlike the two init flags above, which default to true.
     */
    private boolean initApplog;
    /**
     * 可选配置项，mock sessionId，测试用，非必须，默认为null
     */
    private String mockSessionId;
    /**
     * 可选配置项，红包相关配置
     */
    private RedConfig mRedConfig;

    /**
     * 可选配置项，小游戏相关配置
     */
    private GameConfig gameConfig;

    /**
     * Null unless Builder.videoConfig was called; carries the DP settings held in VideoConfig.
     */
    private VideoConfig videoConfig;

    /**
     * 可选配置项，微信授权相关配置
     */
    private WXAuthConfig wxAuthConfig;

    public boolean isDebug() {
        return debug;
    }

    public AbsExcitingAdEventCallback getAdVideoEventCallback() {
        return adVideoEventCallback;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isInitDpSDK() {
        return initDpSDK;
    }

    public boolean isInitMicroGame() {
        return initMicroGame;
    }

    public boolean isInitApplog() {
        return initApplog;
    }

    public String getMockSessionId() {
        return mockSessionId;
    }

    public RedConfig getRedConfig() {
        return mRedConfig;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public WXAuthConfig getWXAuthConfig() {
        return wxAuthConfig;
    }

    @Override
    public String toString() {
        // The string holds appId, debug, the callback, initDpSDK, initMicroGame, mockSessionId and
        // the red config; initApplog, gameConfig, videoConfig and wxAuthConfig do not appear in
        // it.
        return "PangrowthConfig{" +
                "appId='" + appId + '\'' +
                ", debug=" + debug +
                ", adVideoEventCallback=" + adVideoEventCallback +
                ", initDpSDK=" + initDpSDK +
                ", initMicroGame=" + initMicroGame +
                ", mockSessionId='" + mockSessionId + '\'' +
                ", mRedConfig=" + mRedConfig +
                '}';
    }

    /**
     * Private so that instances come only from Builder.build(), which sets every field directly.
     */
    private RewardConfig() {}

    /**
     * Mutable staging area: each setter stores one value and returns this so calls can chain, and
     * the last call for a field wins.
     */
    public static class Builder {
        private boolean debug;
        private String appId;
        private AbsExcitingAdEventCallback adVideoEventCallback;
        private boolean initDpSDK;
        private boolean initMicroGame;
        private boolean initApplog;
        private String mockSessionId;
        private RedConfig redConfig;

        private GameConfig gameConfig;

        private VideoConfig videoConfig;

        private WXAuthConfig wxAuthConfig;

        /**
         * Sets the defaults. A Builder that only receives appId builds a config with initDpSDK
         * true, initMicroGame true, initApplog false, debug false and all references null.
         */
        public Builder() {
            initDpSDK = true;
            initMicroGame = true;
            initApplog = false;
        }

        /**
         * 设置是否是调试模式
         *
         * @param debug true: 调试模式
         *              false：正式模式
         */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * 宿主的appId
         */
        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 宿主可以通过此回调控制激励视频流程
         */
        public Builder adVideoEventCallback(AbsExcitingAdEventCallback adVideoEventCallback) {
            this.adVideoEventCallback = adVideoEventCallback;
            return this;
        }

        /**
         * 可选配置项，是否需要初始化DP SDK
         *
         * @param initDpSDK false: 不需要
         *                  true：需要
         */
        public Builder initDpSDK(boolean initDpSDK) {
            this.initDpSDK = initDpSDK;
            return this;
        }

        /**
         * 可选配置项，是否需要初始化小游戏SDK
         *
         * @param initMicroGame false: 不需要
         *                      true：需要
         */
        public Builder initMicroGame(boolean initMicroGame) {
            this.initMicroGame = initMicroGame;
            return this;
        }

        /**
         * 可选配置项，如果需要内部初始化Applog，请传入true
         *
         * @param initApplog false: 不需要
         *                   true：需要
         */
        public Builder initApplog(boolean initApplog) {
            this.initApplog = initApplog;
            return this;
        }

        /**
         * 可选配置项，测试用，非必须
         * @param mockSessionId session_id 字符串
         */
        @Deprecated
        public Builder mockSessionId(String mockSessionId) {
            // Still stored here and copied into the config by build(), despite the deprecation.
            this.mockSessionId = mockSessionId;
            return this;
        }

        /**
         * 可选配置项，红包相关配置
         */
        public Builder redConfig(RedConfig redConfig) {
            this.redConfig = redConfig;
            return this;
        }

        /**
         * 可选配置项，小游戏相关配置
         */
        public Builder gameConfig(GameConfig config) {
            this.gameConfig = config;
            return this;
        }

        public Builder videoConfig(VideoConfig config) {
            this.videoConfig = config;
            return this;
        }

        public Builder wxAuthConfig(WXAuthConfig config) {
            this.wxAuthConfig = config;
            return this;
        }

        /**
         * Creates a new RewardConfig on every call, so one Builder can produce several configs.
         * Later setter calls do not affect configs already built, but all of those configs share
         * the same nested config objects.
         */
        public RewardConfig build() {
            RewardConfig config = new RewardConfig();
            config.debug = this.debug;
            config.appId = this.appId;
            config.adVideoEventCallback = this.adVideoEventCallback;
            config.initDpSDK = this.initDpSDK;
            config.initMicroGame = this.initMicroGame;
            config.mockSessionId = this.mockSessionId;
            config.mRedConfig = this.redConfig;
            config.gameConfig = this.gameConfig;
            config.videoConfig = this.videoConfig;
            config.wxAuthConfig = this.wxAuthConfig;
            config.initApplog = this.initApplog;
            return config;
        }
    }
}
