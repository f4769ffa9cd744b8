/* Stand-in for the content SDK's live-init step (com.bytedance.sdk.dp.internal.liveinit.LiveInitializer, closed SDK); the plugin itself starts in LiveManager. */
package com.bytedance.sdk.dp.internal.liveinit;

import com.bytedance.sdk.dp.utils.LG;

public class LiveInitializer {
    private static final LiveInitializer INSTANCE = new LiveInitializer();

    public static LiveInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        LG.d("LiveInitializer", "live init");
    }
}
