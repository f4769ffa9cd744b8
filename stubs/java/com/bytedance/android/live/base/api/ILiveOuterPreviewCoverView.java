/* Stand-in for the live plugin's preview cover type (com.bytedance.android.live.base.api.ILiveOuterPreviewCoverView, closed SDK). */
package com.bytedance.android.live.base.api;

public interface ILiveOuterPreviewCoverView {
    void setOnDislikeCallback(Runnable callback);

    void stream(String streamData);

    void onShow();

    void release();
}
