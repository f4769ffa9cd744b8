/* Stand-in for the content SDK's draw feed data (com.bytedance.sdk.dp.core.data.DrawDataManager, closed SDK); a refresh is logged. */
package com.bytedance.sdk.dp.core.data;

import com.bytedance.sdk.dp.utils.LG;

public class DrawDataManager {
    private static final DrawDataManager INSTANCE = new DrawDataManager();

    public static DrawDataManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        LG.i("DrawDataManager", "refresh");
    }
}
