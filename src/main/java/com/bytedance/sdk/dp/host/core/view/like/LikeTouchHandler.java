/*
 * Main-thread state machine between DPLikeAnimLayout and a LikeAnimCallback. handleTouch counts
 * only finger lifts, goes from idle to liking on a quick second tap, has the layout draw each like
 * and schedules endLiking, which release can cancel.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns taps on the like overlay into likes: a double tap starts liking, and every further tap
 * while liking adds a like at its point. Liking ends a second after the last like.
 */
class LikeTouchHandler {
    private static final long LIKING_TIME = 1000;
    private final DPLikeAnimLayout layout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DPLikeAnimLayout.LikeAnimCallback callback;
    /**
     * Event time of the previous lift; -1 means no tap yet, so the first tap can never start
     * liking.
     */
    private long lastTapTime = -1;
    private boolean liking;
    private final Runnable endLiking = new Runnable() {
        @Override
        public void run() {
            liking = false;
            if (callback != null) {
                callback.onAnimEnd();
            }
        }
    };

    LikeTouchHandler(Context context, DPLikeAnimLayout layout) {
        this.layout = layout;
    }

    boolean handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            // Consuming every action, DOWN included, keeps the rest of the gesture coming so the
            // UP reaches this handler.
            return true;
        }
        long now = event.getEventTime();
        // With a 300 ms double-tap timeout, lifts at 0 and 200 start liking. A lift at 900 still
        // likes because liking is on, and it pushes the end to 1900.
        if (liking || (lastTapTime >= 0 && now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout())) {
            if (!liking) {
                liking = true;
                if (callback != null) {
                    callback.onAnimStart();
                }
            }
            layout.showLikeAt(event.getX(), event.getY());
            handler.removeCallbacks(endLiking);
            // Removing before re-posting keeps a single pending end, always one second after the
            // latest like.
            handler.postDelayed(endLiking, LIKING_TIME);
        }
        lastTapTime = now;
        return true;
    }

    void setCallback(DPLikeAnimLayout.LikeAnimCallback callback) {
        this.callback = callback;
    }

    /** Drops a pending end; liking in progress is reported cancelled. */
    void release() {
        handler.removeCallbacks(endLiking);
        if (liking) {
            liking = false;
            if (callback != null) {
                callback.onAnimCancel();
            }
        }
    }
}
