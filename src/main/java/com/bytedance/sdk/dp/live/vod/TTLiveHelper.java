/*
 * Static helpers that fetch the plugin's room service and use it either to make a preview cover
 * view or to enter a room. When the service is missing, each one logs "Live room service not
 * ready." and makes no plugin call.
 */
package com.bytedance.sdk.dp.live.vod;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.api.ILiveOuterPreviewCoverView;
import com.bytedance.android.live.base.api.IOuterLiveRoomService;
import com.bytedance.android.live.base.api.IOuterLiveService;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.sdk.dp.utils.LG;

@Keep
public class TTLiveHelper {
    public static ILiveOuterPreviewCoverView makePreviewCoverView(Context context, Bundle bundle) {
        // Any exception here, including a failed cast of the service, is printed and turned into a
        // null return.
        try {
            // The room service is cast to IOuterLiveService, which offers makePreviewCoverView.
            IOuterLiveService liveService = (IOuterLiveService) LivePluginHelper.getLiveRoomService();
            if (liveService == null) {
                LG.d("Live room service not ready.");
                return null;
            }

            return liveService.makePreviewCoverView(context, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void enterRoomWithDraw() {
        IOuterLiveRoomService liveRoomService = LivePluginHelper.getLiveRoomService();
        if (liveRoomService != null) {
            liveRoomService.enterRoomWithDraw();
        } else {
            // Only logs, so the caller gets no sign that no room was entered.
            LG.d("Live room service not ready.");
        }
    }
}
