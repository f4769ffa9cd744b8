/*
 * Declares a source of dislike filters. Callers bind a filter by index with a callback that
 * supplies item views and receives filter changes, item clicks and removals.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.view.View;

public interface DislikeDataSource {
    void bindFilter(int index, DislikeDataCallback callback, boolean isInit);

    int getFilterCount(int index);

    interface DislikeDataCallback {
        View getItemView(int position);

        void onFilterChanged(int position, int filterIndex, int filterValue);

        void onItemClicked(int position);

        void onItemRemoved(int position);

    }
}
