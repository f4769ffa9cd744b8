/* Stand-in for the content SDK's live bridge type (com.bytedance.sdk.dp.internal.bridge.LiveBridge, closed SDK), which the SDK loads DPLiveInnerBridge as. */
package com.bytedance.sdk.dp.internal.bridge;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.ILiveListener;

public interface LiveBridge {
    boolean isLive();

    void bindRoom(View view, String liveId, String liveOrigin, String openId, String market, boolean isRecommended, boolean isMute, boolean isShareEnable);

    void enterRoomWithDraw();

    View getFollowListView(String enterFrom);

    View getLiveCardView(Context context, int liveId, int liveStatus);

    void init(DPSdkConfig.LiveConfig config, Context applicationContext);

    void onTokenRefresh();

    boolean isLiveInited();

    boolean isLiveInitialized();

    void prepareLive(ILiveListener listener);

    PreviewCover makePreviewCoverView(Context context, String enterFrom, String from);

    void refreshFollowListView();

    void setFollowListViewErrorListener(Callback<Boolean> callback);

    void setFollowListViewEmptyListener(Callback<Boolean> callback);

    void startPreview(View previewView);

    void stopPreview(View previewView, boolean keepPlay);

    void registerLiveListener(ILiveListener listener);

    void setPersonalRec(boolean personalRec);
}
