/* Stand-in for the content SDK's draw ad data (com.bytedance.sdk.dp.proguard.draw.AdDataManager, closed SDK); a reload is logged. */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.utils.LG;

public class AdDataManager {
    private static final AdDataManager INSTANCE = new AdDataManager();

    public static AdDataManager getInstance() {
        return INSTANCE;
    }

    public void reload() {
        LG.i("AdDataManager", "reload");
    }
}
