/*
 * Animation listener attached to each floating like icon. When the icon's animation ends, it posts
 * a RecycleRunnable on the layout instead of recycling inside the callback.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import android.view.animation.Animation;
import android.widget.ImageView;

class RecycleAnimationListener implements Animation.AnimationListener {

    final DPLikeAnimLayout layout;
    final ImageView view;

    RecycleAnimationListener(DPLikeAnimLayout layout, ImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting moves the recycling out of the animation callback, which the framework calls
        // while drawing, to a later pass of the main thread.
        layout.post(new RecycleRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
