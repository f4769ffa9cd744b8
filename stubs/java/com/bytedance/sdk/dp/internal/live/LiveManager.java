/*
 * Stand-in for the content SDK's live manager (com.bytedance.sdk.dp.internal.live.LiveManager, closed SDK): it starts
 * the live plugin through the SDK's TTLiveCardHelper, is initialized once the plugin reports back, keeps the
 * listeners by source and enters rooms through TTLiveHelper.
 */
package com.bytedance.sdk.dp.internal.live;

import android.content.Context;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.live.vod.TTLiveCardHelper;
import com.bytedance.sdk.dp.live.vod.TTLiveHelper;
import com.bytedance.sdk.dp.utils.HostContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveManager {
    public static final LiveManager instance = new LiveManager();
    private final Map<ILiveListener, String> listeners = new ConcurrentHashMap<>();
    private volatile boolean initialized;
    private volatile boolean personalRec = true;

    public void init(Context context) {
        HostContext.setContext(context);
        TTLiveCardHelper.initLive(context.getPackageName(), new ILiveHostContextParam.Builder(), () -> initialized = true);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void enterRoomWithDraw() {
        TTLiveHelper.enterRoomWithDraw();
    }

    public void addListener(ILiveListener listener, String source) {
        listeners.put(listener, source);
    }

    public void setPersonalRec(boolean personalRec) {
        this.personalRec = personalRec;
    }
}
