/*
 * Stand-in for the content SDK's ad config (com.bytedance.sdk.dp.core.config.AdConfigManager, closed SDK). There is
 * no ad server here: update() is logged, and the token is whatever the config fetch delivered (setToken).
 */
package com.bytedance.sdk.dp.core.config;

import com.bytedance.sdk.dp.utils.LG;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private volatile String token;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void update() {
        LG.i("AdConfigManager", "update");
    }
}
