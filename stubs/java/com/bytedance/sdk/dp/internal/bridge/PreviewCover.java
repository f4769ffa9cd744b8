/* Stand-in for the content SDK's live preview cover type (com.bytedance.sdk.dp.internal.bridge.PreviewCover, closed SDK). */
package com.bytedance.sdk.dp.internal.bridge;

import android.view.View;

public interface PreviewCover {
    View getView();

    void setDislikeCallback(Callback<Void> callback);

    void startStream(String streamData);

    void show();

    void release();
}
