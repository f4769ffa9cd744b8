/* Stand-in for the reward SDK's config state (closed SDK): login is whatever the host last reported. */
package com.bytedance.ug.product.luckycat.impl.config;

public class LuckyCatToBConfigManager {
    private static final LuckyCatToBConfigManager INSTANCE = new LuckyCatToBConfigManager();
    public boolean login;

    public static LuckyCatToBConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }
}
