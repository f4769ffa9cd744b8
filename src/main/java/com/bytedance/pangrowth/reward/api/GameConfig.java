/*
 * Holds game settings that are created through the nested Builder and read back only through
 * getters, since the constructor is private and there are no setters. The Builder mirrors every
 * field with the same defaults: share and feedback menus hidden, an express view size of 500 by
 * 500, and an image size of 1080 by 1920. String and object fields stay null and versionCode stays
 * 0 unless they are set.
 */
package com.bytedance.pangrowth.reward.api;

import com.bytedance.pangolin.game.luckycat.AbstractGameProvider;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;

public class GameConfig {
    private String channel;
    private String excitingVideoId;
    private String fileProviderAuthority;
    private AbstractGameProvider gameProvider;
    private String hostAppName;
    private IAccountService loginService;
    private String siteId;
    /**
     * Stays 0 when the builder never sets it.
     */
    private int versionCode;
    private String versionName;
    private boolean hideShareMenu = true;
    private boolean hideFeedbackMenu = true;
    private float expressViewAcceptedWidth = 500.0f;
    private float expressViewAcceptedHeight = 500.0f;
    private int imageAcceptedWith = 1080;
    private int imageAcceptedHeight = 1920;

    /**
     * Private, so instances come only from Builder.build().
     */
    private GameConfig() {
    }

    public String getChannel() {
        return channel;
    }

    public String getExcitingVideoId() {
        return excitingVideoId;
    }

    /**
     * Returned exactly as set, with no range check, so zero or negative sizes pass through.
     */
    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    public IAccountService getGameLoginService() {
        return loginService;
    }

    public AbstractGameProvider getGameProvider() {
        return gameProvider;
    }

    public String getHostAppName() {
        return hostAppName;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public int getImageAcceptedWith() {
        return imageAcceptedWith;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Reflects the builder value; it is true unless hideFeedbackMenu(false) was called.
     */
    public boolean isHideFeedbackMenu() {
        return hideFeedbackMenu;
    }

    public boolean isHideShareMenu() {
        return hideShareMenu;
    }

    /**
     * Fluent builder in which every setter returns this, so calls can be chained in any order and
     * a later call for the same field overwrites an earlier one. The defaults here must match
     * those in GameConfig, because build copies whatever values the builder holds.
     */
    public static class Builder {
        private String channel;
        private String excitingVideoId;
        private String fileProviderAuthority;
        private AbstractGameProvider gameProvider;
        private String hostAppName;
        private IAccountService loginService;
        private String siteId;
        private int versionCode;
        private String versionName;
        private boolean hideShareMenu = true;
        private boolean hideFeedbackMenu = true;
        private float expressViewAcceptedWidth = 500.0f;
        private float expressViewAcceptedHeight = 500.0f;
        private int imageAcceptedWith = 1080;
        private int imageAcceptedHeight = 1920;


        /**
         * The method name differs from the field, but the value is read back through
         * getGameProvider().
         */
        public Builder abstractGameProvider(AbstractGameProvider gameProvider) {
            this.gameProvider = gameProvider;
            return this;
        }

        /**
         * Each call creates a new GameConfig from the values set so far. Builder calls made after
         * build do not change configs that were already built. All fifteen fields are copied, so
         * any field added to both classes must also be copied here, or the built config keeps its
         * own default.
         */
        public GameConfig build() {
            GameConfig config = new GameConfig();
            config.channel = channel;
            config.excitingVideoId = excitingVideoId;
            config.gameProvider = gameProvider;
            config.expressViewAcceptedHeight = expressViewAcceptedHeight;
            config.expressViewAcceptedWidth = expressViewAcceptedWidth;
            config.imageAcceptedHeight = imageAcceptedHeight;
            config.imageAcceptedWith = imageAcceptedWith;
            config.fileProviderAuthority = fileProviderAuthority;
            config.hideFeedbackMenu = hideFeedbackMenu;
            config.hideShareMenu = hideShareMenu;
            config.siteId = siteId;
            config.hostAppName = hostAppName;
            config.versionCode = versionCode;
            config.versionName = versionName;
            // Set through gameLoginService and read back through getGameLoginService().
            config.loginService = loginService;
            return config;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder excitingVideoId(String excitingVideoId) {
            this.excitingVideoId = excitingVideoId;
            return this;
        }

        /**
         * No validation is done, so the value is stored exactly as given.
         */
        public Builder expressViewAcceptedHeight(float acceptedHeightExpress) {
            this.expressViewAcceptedHeight = acceptedHeightExpress;
            return this;
        }

        public Builder expressViewAcceptedWidth(float acceptedWidthExpress) {
            this.expressViewAcceptedWidth = acceptedWidthExpress;
            return this;
        }

        public Builder fileProviderAuthority(String authority) {
            this.fileProviderAuthority = authority;
            return this;
        }

        public Builder gameLoginService(IAccountService service) {
            this.loginService = service;
            return this;
        }

        /**
         * Passing false clears the hide flag that isHideFeedbackMenu() returns.
         */
        public Builder hideFeedbackMenu(boolean hidden) {
            this.hideFeedbackMenu = hidden;
            return this;
        }

        /**
         * Passing false clears the hide flag that isHideShareMenu() returns.
         */
        public Builder hideShareMenu(boolean hidden) {
            this.hideShareMenu = hidden;
            return this;
        }

        public Builder hostAppName(String hostAppName) {
            this.hostAppName = hostAppName;
            return this;
        }

        /**
         * Stored as given; if never called, 1920 is kept.
         */
        public Builder imageAcceptedHeight(int imageAcceptedHeight) {
            this.imageAcceptedHeight = imageAcceptedHeight;
            return this;
        }

        public Builder imageAcceptedWith(int imageAcceptedWith) {
            this.imageAcceptedWith = imageAcceptedWith;
            return this;
        }

        public Builder siteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        /**
         * No check is made; if never called, the built config reports 0.
         */
        public Builder versionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
    }
}
