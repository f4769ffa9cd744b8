/*
 * Holds red-packet settings created through the nested Builder. Only the precreate flag can change
 * after build, through its setter. build copies the builder's values into a new RedConfig, and the
 * cat function defaults to an anonymous AbsRedPackageFunc with the base behaviour. As a result,
 * getCatFunction() is non-null unless null was passed to redPackageFunction.
 */
package com.bytedance.pangrowth.reward.api;

import com.bytedance.pangrowthsdk.luckycat.api.basic.IAppConfig;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPrivacyConfig;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatImageLoader;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedPacketConfig;

import java.util.Map;

public class RedConfig {
    private IAccountService mAccountService;
    private IAppConfig mAppConfig;
    private Map<String, Object> debugSettings;
    private AbsRedPackageFunc mCatFunction;
    private ILuckyCatImageLoader mLuckyCatImageLoader;
    private IRedPacketConfig mRedPacketConfig;
    private IPrivacyConfig mPrivacyConfig;
    /**
     * Defaults to true both here and in the Builder, so a config built without
     * isNeedPrecreate(...) reports true.
     */
    private boolean isNeedPrecreate = true;
    private boolean autoShowRedPacket = true;

    private RedConfig() {
    }

    public IAccountService getAccountService() {
        return mAccountService;
    }

    public IAppConfig getAppConfig() {
        return mAppConfig;
    }

    public AbsRedPackageFunc getCatFunction() {
        return mCatFunction;
    }

    public Map<String, Object> getDebugSettings() {
        return debugSettings;
    }

    public ILuckyCatImageLoader getLuckyCatImageLoader() {
        return mLuckyCatImageLoader;
    }

    public IPrivacyConfig getPrivacyConfig() {
        return mPrivacyConfig;
    }

    public IRedPacketConfig getRedPacketConfig() {
        return mRedPacketConfig;
    }

    public boolean isNeedPrecreate() {
        return isNeedPrecreate;
    }

    /**
     * This is the only field that can change after build, and the change is seen by every holder
     * of this instance.
     */
    public void setNeedPrecreate(boolean needPrecreate) {
        isNeedPrecreate = needPrecreate;
    }

    public static class Builder {
        private IAccountService mAccountService;
        private IAppConfig mAppConfig;
        /**
         * An anonymous subclass with no overrides, so a config built without
         * redPackageFunction(...) still gets DRAW_VIDEO and mini-app click handling.
         */
        private AbsRedPackageFunc mCatFunction = new AbsRedPackageFunc(){};
        private Map<String, Object> debugSettings;
        private ILuckyCatImageLoader mLuckyCatImageLoader;
        private IRedPacketConfig mRedPacketConfig;
        private boolean isNeedPrecreate = true;
        private IPrivacyConfig mPrivacyConfig;

        public Builder() {
        }

        public Builder accountService(IAccountService val) {
            mAccountService = val;
            return this;
        }

        public Builder appConfig(IAppConfig val) {
            mAppConfig = val;
            return this;
        }

        /**
         * Each call creates a new RedConfig. Objects are stored by reference, so later edits to
         * the debugSettings map passed in are visible through getDebugSettings().
         */
        public RedConfig build() {
            RedConfig config = new RedConfig();
            config.mCatFunction = mCatFunction;
            config.mAccountService = mAccountService;
            config.mRedPacketConfig = mRedPacketConfig;
            config.mPrivacyConfig = mPrivacyConfig;
            config.isNeedPrecreate = isNeedPrecreate;
            config.debugSettings = debugSettings;
            config.mLuckyCatImageLoader = mLuckyCatImageLoader;
            config.mAppConfig = mAppConfig;
            return config;
        }

        public Builder debugSettings(Map<String, Object> val) {
            debugSettings = val;
            return this;
        }

        /**
         * When the builder sets false, the built config skips the precreate default.
         */
        public Builder isNeedPrecreate(boolean val) {
            isNeedPrecreate = val;
            return this;
        }

        public Builder privacyConfig(IPrivacyConfig val) {
            mPrivacyConfig = val;
            return this;
        }

        /**
         * Passing null replaces the default function, and getCatFunction() then returns null.
         */
        public Builder redPackageFunction(AbsRedPackageFunc val) {
            mCatFunction = val;
            return this;
        }

        public Builder redPacketConfig(IRedPacketConfig val) {
            mRedPacketConfig = val;
            return this;
        }

        public Builder setLuckyCatImageLoader(ILuckyCatImageLoader val) {
            mLuckyCatImageLoader = val;
            return this;
        }
    }
}
