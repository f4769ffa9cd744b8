/*
 * Returns a finished like icon to its layout's recycle queue when the queue holds fewer than three
 * views. It then clears the icon's drawable and animation and detaches it from the layout.
 */
package com.bytedance.sdk.dp.host.core.view.like;

class RecycleRunnable implements Runnable {

    final RecycleAnimationListener listener;

    RecycleRunnable(RecycleAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Keep at most three views for reuse
        if (listener.layout.recycledViews.size() < 3) {
            listener.layout.recycledViews.add(listener.view);
        }
        // Views beyond the cap are still cleared and detached, and are then simply dropped.
        listener.view.setImageDrawable(null);
        listener.view.clearAnimation();
        listener.layout.removeView(listener.view);
    }
}
