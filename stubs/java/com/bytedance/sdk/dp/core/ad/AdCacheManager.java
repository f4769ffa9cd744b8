/* Stand-in for the content SDK's ad cache (com.bytedance.sdk.dp.core.ad.AdCacheManager, closed SDK): no ads are cached here, so clearing a page's ads is logged. */
package com.bytedance.sdk.dp.core.ad;

import com.bytedance.sdk.dp.utils.LG;

public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear(int paramsHash) {
        LG.i("AdCacheManager", "clear " + paramsHash);
    }
}
