/* Stand-in for the content SDK's swipe-back layout: it keeps its page and whether a swipe may close it (closed SDK). */
package com.bytedance.sdk.dp.host.core.view.swipe;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class DPSwipeBackLayout extends FrameLayout {
    public Activity activity;
    public boolean swipeEnabled = true;

    public DPSwipeBackLayout(Context context) {
        super(context);
    }

    public void attachToActivity(Activity activity) { this.activity = activity; }
    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }
}
