/* Stand-in for the content SDK's public config (com.bytedance.sdk.dp.DPSdkConfig, closed SDK): the members the code calls. */
package com.bytedance.sdk.dp;

/**
 * build() returns the builder's one config object, so builder calls made after build() still
 * change it; unset fields stay false or null.
 */
public class DPSdkConfig {
    private boolean debug;
    private InitListener initListener;
    private LiveConfig liveConfig;

    public boolean isDebug() {
        return debug;
    }

    public InitListener getInitListener() {
        return initListener;
    }

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public LiveConfig getLiveConfig() {
        return liveConfig;
    }

    public interface InitListener {
        void onInitComplete(boolean success, String message);
    }

    public static class LiveConfig {
    }

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_LARGE, FONT_XL
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public Builder liveConfig(LiveConfig liveConfig) {
            config.liveConfig = liveConfig;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
