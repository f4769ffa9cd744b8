/*
 * Static helpers for the live plugin. getFollowListView asks LivePluginHelper for the room service
 * and, when it exists, builds a follow list. The list uses the host context, and the entry source
 * goes in a Bundle under "enter_from_merge". initLive casts the host context to Application and
 * forwards the app id, host context builder and callback to LivePluginHelper.initLive.
 */
package com.bytedance.sdk.dp.live.vod;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.api.IBaseHorizontalLiveListView;
import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;
import com.bytedance.android.live.base.api.IOuterLiveRoomService;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.sdk.dp.utils.HostContext;

@Keep
public class TTLiveCardHelper {

    public static View getLiveCardView(Context context, int liveId, int liveStatus) {
        return null;
    }

    public static void bindRoom(View view, String liveId, String liveOrigin, String openId, String market, boolean isRecommended, boolean isMute, boolean isShareEnable) {

    }

    public static boolean enablePreview(View view) {
        return false;
    }

    public static void startPreview(View previewView) {

    }

    public static void stopPreview(View previewView, boolean keepPlay) {

    }

    public static IBaseHorizontalLiveListView getFollowListView(String enterFrom) {
        IOuterLiveRoomService liveRoomService = LivePluginHelper.getLiveRoomService();
        // The service is null when the plugin is not ready, so the method returns null and callers
        // must check for it.
        if (liveRoomService != null) {
            Bundle bundle = new Bundle();
            bundle.putString("enter_from_merge", enterFrom);
            return liveRoomService.makeFollowListView(HostContext.getContext(), bundle, null);
        }

        return null;
    }

    public static void initLive(String appId, ILiveHostContextParam.Builder hostContext, ILiveInitCallback callback) {
        // HostContext.getContext() must return an Application instance, or the cast throws
        // ClassCastException.
        LivePluginHelper.initLive((Application) HostContext.getContext(), appId, hostContext, callback);
    }

}
