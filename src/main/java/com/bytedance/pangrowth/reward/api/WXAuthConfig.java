/*
 * Holds WeChat authorization settings on an object created through get() and filled by chained
 * setters. The host supplies an ITokenMessenger through which token values pass in both
 * directions.
 */
package com.bytedance.pangrowth.reward.api;

/**
 * 微信授权相关配置
 */
public class WXAuthConfig {
    private WXAuthConfig() {

    }

    /**
     * Implemented by the host. notifyUpdate receives the open id, refresh token and access token
     * together, while the three provide methods return each value on request.
     */
    public interface ITokenMessenger {
        void notifyUpdate(String openId, String refreshToken, String accessToken);

        String provideOpenId();

        String provideRefreshToken();

        String provideAccessToken();
    }

    /**
     * Defaults: SDK auth ability on, not exempted, and no app id or messenger until set.
     */
    private boolean mIsUseSdkAuthAbility = true;
    private ITokenMessenger mMessenger;
    private String mAppId;

    private boolean mExempted = false;

    /**
     * Builds a new instance on every call rather than returning a shared one, so settings applied
     * to one result do not reach another.
     */
    public static WXAuthConfig get() {
        return new WXAuthConfig();
    }

    public String getAppId() {
        return mAppId;
    }

    public ITokenMessenger getTokenMessenger() {
        return mMessenger;
    }

    public boolean isExempted() {
        return mExempted;
    }

    public boolean isUseSdkAuthAbility() {
        return mIsUseSdkAuthAbility;
    }

    public WXAuthConfig setAppId(String appId) {
        this.mAppId = appId;
        return this;
    }

    /**
     * 宿主传入结果回调实现
     */
    public WXAuthConfig setTokenMessenger(ITokenMessenger mMessenger) {
        this.mMessenger = mMessenger;
        return this;
    }

    /**
     * 是否免除Sdk接管
     */
    public WXAuthConfig setExempted(boolean exempted) {
        this.mExempted = exempted;
        return this;
    }

    /**
     * 是否使用sdk接管某些登录能力
     */
    public WXAuthConfig setIsUseSdkAuthAbility(boolean shouldUseSdkAuthAbility) {
        mIsUseSdkAuthAbility = shouldUseSdkAuthAbility;
        return this;
    }
}
