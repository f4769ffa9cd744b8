/* Stand-in for the reward SDK's init config (closed SDK): the adapters the host hands in, readable. */
package com.bytedance.ug.product.luckycat.impl.config;

public class LuckyCatToBConfig {
    public Object accountConfig, adConfig, appConfig, appLogConfig, authConfig, keyConfig, networkConfig,
            permissionConfig, shareConfig, webviewConfig;
    public ILuckyCatToBRedDotConfig redDotConfig;
    public ILuckyCatImageLoader imageLoader;
    public boolean debug;

    public static class Builder {
        private final LuckyCatToBConfig config = new LuckyCatToBConfig();

        public Builder setAccountService(Object c) { config.accountConfig = c; return this; }
        public Builder setADConfig(Object c) { config.adConfig = c; return this; }
        public Builder setAppConfig(Object c) { config.appConfig = c; return this; }
        public Builder setAppLogConfig(Object c) { config.appLogConfig = c; return this; }
        public Builder setAuthConfig(Object c) { config.authConfig = c; return this; }
        public Builder setKeyConfig(Object c) { config.keyConfig = c; return this; }
        public Builder setNetworkConfig(Object c) { config.networkConfig = c; return this; }
        public Builder setPermissionConfig(Object c) { config.permissionConfig = c; return this; }
        public Builder setRedDotConfig(ILuckyCatToBRedDotConfig c) { config.redDotConfig = c; return this; }
        public Builder setShareConfig(Object c) { config.shareConfig = c; return this; }
        public Builder setWebviewConfig(Object c) { config.webviewConfig = c; return this; }
        public Builder setLuckyCatImageLoader(ILuckyCatImageLoader loader) { config.imageLoader = loader; return this; }
        public Builder setDebug(boolean debug) { config.debug = debug; return this; }
        public LuckyCatToBConfig build() { return config; }
    }
}
