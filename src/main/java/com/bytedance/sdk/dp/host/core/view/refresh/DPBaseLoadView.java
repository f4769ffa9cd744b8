/*
 * Abstract footer; subclasses repaint from the pull offset and switch their display on each of the
 * three load states they are told of.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A refresh layout's footer: it hears how far it is pulled and each state of loading more.
 */
public abstract class DPBaseLoadView extends FrameLayout {
    public DPBaseLoadView(Context context) {
        super(context);
    }

    public abstract void onPullChanged(float offset, int triggerDistance, int viewHeight);

    public abstract void onPullToLoad();

    public abstract void onReleaseToLoad();

    public abstract void onLoadStart();
}
