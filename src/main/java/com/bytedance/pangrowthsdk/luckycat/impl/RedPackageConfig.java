/*
 * Holds the red-package start-up settings: a debug flag and a debug-settings map, host services
 * for logging, app config, accounts, privacy, webview and image loading, a custom-function object,
 * two inner-init flags and an app id. The constructor is private, so instances come only from
 * Builder.build, which copies every builder field into a new config. Builder setters return the
 * builder so calls chain, and any field never set stays null or false. isPPE, getPpeHeader and
 * isSSR read keys from the debug-settings map and fall back to fixed defaults when it is absent.
 */
package com.bytedance.pangrowthsdk.luckycat.impl;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IAppConfig;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPrivacyConfig;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IWebviewConfig;
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatImageLoader;

import java.util.Map;

/**
 * 红包初始化配置
 */
public class RedPackageConfig {

    /**
     * 是不是 Debug 模式
     */
    private boolean isDebug;
    /**
     * 调试设置
     */
    private Map<String, Object> debugSettings;

    /**
     * These services come from the Builder in build and stay null when the matching setter was
     * never called.
     */
    private ILogService mLogService;
    private IAppConfig mAppConfig;
    private IAccountService mAccountService;
    private IPrivacyConfig mPrivacyConfig;
    private AbsRedPackageCustomFunc mCatFunction;
    private IWebviewConfig mWebviewConfig;
    private ILuckyCatImageLoader mLuckycatImageLoader;

    /**
     * 是否是宿主统一初始化
     */
    private boolean isPangrowthInnerInitDP;
    private boolean isPangrowthInnerInitMicroApp;


    /**
     * 主端的aid
     */
    private String mAppId;

    public ILogService getLogService() {
        return mLogService;
    }

    public IPrivacyConfig getPrivacyConfig() {
        return mPrivacyConfig;
    }

    public IWebviewConfig getWebviewConfig() {
        return mWebviewConfig;
    }


    public ILuckyCatImageLoader getLuckycatImageLoader() {
        return mLuckycatImageLoader;
    }

    /**
     * 是否 debug 模式
     */
    public boolean isDebug() {
        return isDebug;
    }

    public AbsRedPackageCustomFunc getCatFunction() {
        return mCatFunction;
    }

    public IAppConfig getAppConfig() {
        return mAppConfig;
    }

    public IAccountService getAccountService() {
        return mAccountService;
    }

    public boolean isPangrowthInnerInitDP() {
        return isPangrowthInnerInitDP;
    }

    public boolean isPangrowthInnerInitMicroApp() {
        return isPangrowthInnerInitMicroApp;
    }


    /**
     * Returns the same map reference given to Builder.debugSettings, not a copy, so later changes
     * to that map show up here and in isPPE, getPpeHeader and isSSR.
     */
    public Map<String, Object> getDebugSettings() {
        return debugSettings;
    }

    /**
     * 是否为 ppe 模式
     */
    public boolean isPPE() {
        // Both the map and the "ppe" key must exist, and the value must then be a non-null
        // Boolean, because the cast unboxes it and a null or any other type throws. Without the
        // map or the key, the result is false.
        if (debugSettings != null && debugSettings.containsKey("ppe")) {
            return (boolean) debugSettings.get("ppe");
        }
        return false;
    }

    /**
     * 获取ppe header
     */
    public String getPpeHeader() {
        // A null map gives null. Otherwise a missing "ppe_header" key yields null from Map.get,
        // and a value that is not a String makes the cast throw ClassCastException.
        if (debugSettings == null) return null;
        return (String) debugSettings.get("ppe_header");
    }

    /**
     * 是否开启 ssr功能
     */
    public boolean isSSR() {
        // The default is true here, unlike isPPE. A null map or a missing "ssr" key leaves it on,
        // and only an explicit false turns it off. For example, {"ssr": false} gives false while
        // {"ppe": true} gives true.
        if (debugSettings != null && debugSettings.containsKey("ssr")) {
            return (boolean) debugSettings.get("ssr");
        }
        return true;
    }

    public String getmAppId() {
        return mAppId;
    }

    /**
     * Private so that only Builder.build can create an instance. Fields keep Java defaults until
     * build assigns them.
     */
    private RedPackageConfig() {

    }

    /**
     * Collects settings through chained setters. The builder can be reused, and each build makes a
     * new config from its current values.
     */
    public static class Builder {

        /**
         * 是否 debug
         */
        private boolean isDebug;
        /**
         * 调试设置
         */
        private Map<String, Object> debugSettings;


        /**
         * 宿主实现的， 处理log的方法
         */
        private ILogService mLogService;

        /**
         * 宿主实现的， App 级别配置的方法
         */
        private IAppConfig mAppConfig;

        /**
         * 注册游戏登陆的
         */
        private IAccountService mAccountService;

        /**
         * 设置一些隐私策略
         */
        private IPrivacyConfig mPrivacyConfig;

        /**
         * WebView 配置
         */
        private IWebviewConfig mWebviewConfig;

        /**
         * 功能开放，由宿主定制
         */
        private AbsRedPackageCustomFunc mCatFunction;

        /**
         * 是否是宿主统一初始化
         */
        private boolean isPangrowthInnerInitDP = false;
        private boolean isPangrowthInnerInitMicroApp = false;

        /**
         * 主端的aid
         */
        private String mAppId;

        /**
         * 图片加载器，宿主负责
         */
        private ILuckyCatImageLoader mLuckyCatImageLoader;


        /**
         * 设置账户信息, 注册自定义微游戏的登陆
         */
        public Builder accountService(IAccountService accountService) {
            this.mAccountService = accountService;
            return this;
        }


        /**
         * 设置主端AppId
         */
        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        /**
         * 注册主端提供的appConfig
         */
        public Builder appConfig(IAppConfig appConfig) {
            mAppConfig = appConfig;
            return this;
        }

        /**
         * Copies all twelve fields into a fresh config. Object references, such as debugSettings
         * and the services, are shared rather than copied, so every config built from this builder
         * uses the same objects.
         */
        public RedPackageConfig build() {
            RedPackageConfig config = new RedPackageConfig();
            config.isDebug = isDebug;
            config.debugSettings = debugSettings;
            config.mCatFunction = mCatFunction;
            config.mAppId = mAppId;
            config.isPangrowthInnerInitDP = isPangrowthInnerInitDP;
            config.isPangrowthInnerInitMicroApp = isPangrowthInnerInitMicroApp;
            config.mAccountService = mAccountService;
            config.mLogService = mLogService;
            config.mPrivacyConfig = mPrivacyConfig;
            config.mWebviewConfig = mWebviewConfig;
            config.mLuckycatImageLoader = mLuckyCatImageLoader;
            config.mAppConfig = mAppConfig;
            return config;
        }

        /**
         * Keeps the map as given. Its "ppe", "ppe_header" and "ssr" entries drive the built
         * config's isPPE, getPpeHeader and isSSR.
         */
        public Builder debugSettings(Map<String, Object> debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * The method name ends in Dp, while the field and the config getter spell DP. It sets the
         * flag read by isPangrowthInnerInitDP.
         */
        public Builder isPangrowthInnerInitDp(boolean isPangrowthInnerInitDP) {
            this.isPangrowthInnerInitDP = isPangrowthInnerInitDP;
            return this;
        }

        public Builder isPangrowthInnerInitMicroApp(boolean isPangrowthInnerInitMicroApp) {
            this.isPangrowthInnerInitMicroApp = isPangrowthInnerInitMicroApp;
            return this;
        }


        public Builder logService(ILogService logService) {
            mLogService = logService;
            return this;
        }

        /**
         * 注册隐私相关
         */
        public Builder privacyConfig(IPrivacyConfig config) {
            this.mPrivacyConfig = config;
            return this;
        }

        /**
         * 注册红包自定义方法
         *
         * @param func 方法
         * @return this
         */
        public Builder redPackageFunction(AbsRedPackageCustomFunc func) {
            this.mCatFunction = func;
            return this;
        }

        /**
         * 设置图片加载方法
         *
         * @return this
         */
        public Builder setLuckyCatImageLoader(ILuckyCatImageLoader imageLoader) {
            // Stored here as mLuckyCatImageLoader. build copies it to mLuckycatImageLoader, which
            // getLuckycatImageLoader returns.
            this.mLuckyCatImageLoader = imageLoader;
            return this;
        }

        public Builder setWebviewConfig(IWebviewConfig config) {
            this.mWebviewConfig = config;
            return this;
        }
    }
}
