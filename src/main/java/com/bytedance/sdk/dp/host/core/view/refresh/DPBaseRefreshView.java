/*
 * Abstract header; subclasses repaint from the pull offset and react to five refresh states, two
 * of them for a fast refresh.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A refresh layout's header: it hears how far it is pulled and each state of the refresh.
 */
public abstract class DPBaseRefreshView extends FrameLayout {
    public DPBaseRefreshView(Context context) {
        super(context);
    }

    public abstract void onPullChanged(float offset, int triggerDistance, int viewHeight);

    public abstract void onPullToRefresh();

    public abstract void onReleaseToRefresh();

    public abstract void onReleaseToFastRefresh();

    public abstract void onRefreshStart();

    public abstract void onFastRefreshOpened();
}
