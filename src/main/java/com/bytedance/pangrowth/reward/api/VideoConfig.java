/*
 * Carries the DP settings that RewardConfig passes on: config name, partner, secure key and an
 * init callback. VideoConfig.Builder collects them, and build() copies them into a new instance
 * that has getters only.
 */
package com.bytedance.pangrowth.reward.api;

public class VideoConfig {
    /**
     * DP 配置名
     */
    private String configName;

    /**
     * DP 初始化回调
     */
    private IDPInitCallback initListener;

    /**
     * DP 的 partner 参数
     */
    private String dpPartner;

    /**
     * DP 的 secure key
     */
    private String dpSecureKey;

    /**
     * Private so that instances come only from Builder.build().
     */
    private VideoConfig() {

    }

    public String getConfigName() {
        return configName;
    }

    public String getDpPartner() {
        return dpPartner;
    }

    public String getDpSecureKey() {
        return dpSecureKey;
    }

    public IDPInitCallback getInitListener() {
        return initListener;
    }

    /**
     * Has no defaults: any value not set stays null in the built config, and build() does no
     * validation.
     */
    public static class Builder {
        private String configName;
        private IDPInitCallback initListener;
        private String dpPartner;
        private String dpSecureKey;

        /**
         * 设置 DP 配置名
         */
        public Builder configName(String name) {
            configName = name;
            return this;
        }

        /**
         * 设置初始化回调
         */
        public Builder initListener(IDPInitCallback callback) {
            initListener = callback;
            return this;
        }

        /**
         * 设置 DP 的 partner 参数
         */
        public Builder dpPartner(String partner) {
            dpPartner = partner;
            return this;
        }

        /**
         * 设置 DP 的 secure key
         */
        public Builder dpSecureKey(String secureKey) {
            dpSecureKey = secureKey;
            return this;
        }

        /**
         * Returns a fresh object on each call; the init listener is passed on by reference.
         */
        public VideoConfig build() {
            VideoConfig config = new VideoConfig();
            config.configName = this.configName;
            config.dpPartner = this.dpPartner;
            config.dpSecureKey = this.dpSecureKey;
            config.initListener = this.initListener;
            return config;
        }
    }
}
