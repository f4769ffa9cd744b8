/*
 * Adapts a plugin preview cover view to the PreviewCover interface. Each method delegates to the
 * wrapped object, which the constructor receives and keeps for the adapter's lifetime.
 */
package com.bytedance.sdk.dp.live.vod;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.android.live.base.api.ILiveOuterPreviewCoverView;
import com.bytedance.sdk.dp.internal.bridge.Callback;
import com.bytedance.sdk.dp.internal.bridge.PreviewCover;

public final class LivePreviewCoverView implements PreviewCover {
    @NonNull
    private final ILiveOuterPreviewCoverView coverView;

    public LivePreviewCoverView(@NonNull ILiveOuterPreviewCoverView view) {
        coverView = view;
    }

    @Override
    @NonNull
    public View getView() {
        // The cast requires the plugin object to also be a View, or it throws ClassCastException
        // here.
        return (View) coverView;
    }

    @Override
    public void setDislikeCallback(Callback<Void> callback) {
        // The plugin callback takes no value, so the Void callback always receives null.
        coverView.setOnDislikeCallback(() -> callback.onResult(null));
    }

    @Override
    public void startStream(@NonNull String streamData) {
        coverView.stream(streamData);
    }

    @Override
    public void show() {
        coverView.onShow();
    }

    @Override
    public void release() {
        coverView.release();
    }
}
