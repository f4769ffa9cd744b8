/* Stand-in for the live plugin's follow-list view type (com.bytedance.android.live.base.api.IBaseHorizontalLiveListView, closed SDK). */
package com.bytedance.android.live.base.api;

import android.view.View;

public interface IBaseHorizontalLiveListView {
    View self();

    void refresh();

    void setErrorListener(ResultListener listener);

    void setEmptyListener(ResultListener listener);

    interface ResultListener {
        void onResult(Boolean result);
    }
}
