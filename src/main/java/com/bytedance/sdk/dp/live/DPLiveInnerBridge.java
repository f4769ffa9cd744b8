/*
 * Implements the live bridge interface by forwarding each call to LiveManager, TokenManager or the
 * plugin helpers TTLiveCardHelper and TTLiveHelper. init stores the live config, then starts
 * LiveInitializer and LiveManager. Most view and preview methods first ask LiveManager whether it
 * is initialized, and otherwise return null or false or do nothing. The follow list made by
 * getFollowListView is kept in a field, so refresh and the error and empty listeners only take
 * effect after that call has returned a non-null list.
 */
package com.bytedance.sdk.dp.live;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bytedance.android.live.base.api.IBaseHorizontalLiveListView;
import com.bytedance.android.live.base.api.ILiveOuterPreviewCoverView;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.internal.bridge.Callback;
import com.bytedance.sdk.dp.internal.bridge.LiveBridge;
import com.bytedance.sdk.dp.internal.bridge.PreviewCover;
import com.bytedance.sdk.dp.internal.live.LiveManager;
import com.bytedance.sdk.dp.internal.liveinit.LiveInitializer;
import com.bytedance.sdk.dp.internal.token.TokenManager;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.live.vod.LivePreviewCoverView;
import com.bytedance.sdk.dp.live.vod.TTLiveCardHelper;
import com.bytedance.sdk.dp.live.vod.TTLiveHelper;

@Keep
public final class DPLiveInnerBridge implements LiveBridge {
    /**
     * Latest follow list from getFollowListView. Each call replaces it, so a call that returns
     * null clears it and later refresh or listener calls then do nothing.
     */
    private IBaseHorizontalLiveListView mLiveListView;

    @Override
    public boolean isLive() {
        // Only tells whether init has stored a config. It does not ask LiveManager, so it can
        // differ from isLiveInitialized.
        return DevInfo.sLiveConfig != null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void bindRoom(
            @Nullable View view,
            @Nullable String liveId,
            @Nullable String liveOrigin,
            @Nullable String openId,
            @Nullable String market,
            boolean isRecommended,
            boolean isMute,
            boolean isShareEnable) {
        // Before initialization the binding is skipped without any error.
        if (isLiveInitialized()) {
            TTLiveCardHelper.bindRoom(view, liveId, liveOrigin, openId, market, isRecommended,
                    isMute, isShareEnable);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean enablePreview(@Nullable View view) {
        // Short-circuits, so TTLiveCardHelper is not consulted and false is returned while
        // uninitialized.
        return isLiveInitialized() && TTLiveCardHelper.enablePreview(view);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void enterRoomWithDraw() {
        LiveManager.instance.enterRoomWithDraw();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    public View getFollowListView(@Nullable String enterFrom) {
        if (!isLiveInitialized()) {
            return null;
        }

        // The field is assigned before the null check, so a null result also drops the earlier
        // list.
        mLiveListView = TTLiveCardHelper.getFollowListView(enterFrom);
        if (mLiveListView != null) {
            // self() returns the Android View that backs the plugin list.
            return mLiveListView.self();
        }

        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    public View getLiveCardView(@Nullable Context context, int liveId, int liveStatus) {
        if (!isLiveInitialized()) {
            return null;
        }

        return TTLiveCardHelper.getLiveCardView(context, liveId, liveStatus);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void init(@NonNull DPSdkConfig.LiveConfig config, @NonNull Context applicationContext) {
        // The config is stored before the initializers run, so isLive already returns true even if
        // a later step throws.
        DevInfo.sLiveConfig = config;
        LiveInitializer.getInstance().init();
        LiveManager.instance.init(applicationContext);
    }

    @Override
    public void onTokenRefresh() {
        TokenManager.instance.onTokenRefresh();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean isLiveInited() {
        // Gives the same answer as isLiveInitialized; both names are part of the interface.
        return isLiveInitialized();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean isLiveInitialized() {
        return LiveManager.instance.isInitialized();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void prepareLive(@NonNull ILiveListener listener) {
        // The "live_card" tag marks this as an internal listener, apart from the
        // "developer_register" ones added by registerLiveListener.
        LiveManager.instance.addListener(listener, "live_card");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    public PreviewCover makePreviewCoverView(
            @Nullable Context context,
            @NonNull String enterFrom,
            @NonNull String from
    ) {
        if (!isLiveInitialized()) {
            return null;
        }

        Bundle bundle = new Bundle();
        // The two source strings go to the plugin under its Bundle keys: enterFrom as
        // "enter_from_merge" and from as "enter_method".
        bundle.putString("enter_from_merge", enterFrom);
        bundle.putString("enter_method", from);
        ILiveOuterPreviewCoverView coverView = TTLiveHelper.makePreviewCoverView(context, bundle);
        // Wraps the plugin view so callers see only the PreviewCover interface.
        return new LivePreviewCoverView(coverView);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void refreshFollowListView() {
        // Needs both initialization and an earlier getFollowListView that returned a list.
        if (isLiveInitialized() && mLiveListView != null) {
            mLiveListView.refresh();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setFollowListViewErrorListener(@NonNull Callback<Boolean> callback) {
        if (isLiveInitialized() && mLiveListView != null) {
            // The method reference adapts Callback to the plugin's listener type and passes the
            // Boolean value through unchanged.
            mLiveListView.setErrorListener(callback::onResult);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setFollowListViewEmptyListener(@NonNull Callback<Boolean> callback) {
        if (isLiveInitialized() && mLiveListView != null) {
            mLiveListView.setEmptyListener(callback::onResult);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startPreview(@Nullable View previewView) {
        if (isLiveInitialized()) {
            // The view is passed to the helper unchanged, null included.
            TTLiveCardHelper.startPreview(previewView);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void stopPreview(@Nullable View previewView, boolean keepPlay) {
        if (isLiveInitialized()) {
            TTLiveCardHelper.stopPreview(previewView, keepPlay);
        }
    }

    @Override
    public void registerLiveListener(ILiveListener listener) {
        // Tagged "developer_register" so LiveManager can tell these listeners apart from internal
        // ones.
        LiveManager.instance.addListener(listener, "developer_register");
    }

    @Override
    public void setPersonalRec(boolean personalRec) {
        LiveManager.instance.setPersonalRec(personalRec);
    }
}
