/*
 * Shows a dimmed full-size overlay in a parent set by setParent and plays a repeating tap gesture:
 * a finger image presses and releases while an effect image pulses behind it. Each 400 ms cycle
 * ends by posting message 0 to LikeHandler, which plays it again, with a 300 ms pause after every
 * third cycle. A finger lift on the overlay, or message 1 posted by showDelayed, calls dismiss,
 * which detaches the overlay. show can then attach it again.
 */
package com.bytedance.sdk.dp.host.core.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.DisplayUtils;

import java.lang.ref.WeakReference;

public class DPLikeGuideView extends ConstraintLayout {
    private ImageView gestureEffectView;
    private ImageView fingerView;

    /**
     * Created by playAnimation; a new set replaces the old one on every cycle.
     */
    private AnimatorSet animatorSet;
    /**
     * Negative, so the finger moves up by 5 dp while pressing.
     */
    private float translationDistance = -DisplayUtils.dpToPx(5);
    /**
     * True while this view is added to parentView; keeps show and dismiss from running twice.
     */
    private boolean attached = false;

    /**
     * Drives the replay loop and the delayed dismiss.
     */
    private LikeHandler handler = new LikeHandler(this);

    /**
     * Counts finished cycles to space out the loop.
     */
    private int likeCount;

    /**
     * show and dismiss do nothing until this is set.
     */
    private ViewGroup parentView;

    public DPLikeGuideView(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.ttdp_layout_like_guide_view, this, true);
        gestureEffectView = findViewById(R.id.ttdp_gesture_effect);
        fingerView = findViewById(R.id.ttdp_finger);
        setBackgroundColor(Color.parseColor("#80000000"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling ends the set, whose end listener queues a replay: that is dropped after.
        animatorSet.cancel();
        handler.removeMessages(0);
    }

    /**
     * Consumes every touch so the content below cannot be touched while the guide is up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    /**
     * Builds one cycle. upSet, from 0 to 200 ms, shrinks the finger to 0.95, lifts it by
     * translationDistance, and fades the effect in to 0.9 alpha while growing it to 1.15. downSet,
     * delayed 200 ms, reverses all of it.
     */
    private void playAnimation() {
        //取消现在的动画
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        AnimatorSet upSet = new AnimatorSet();
        ObjectAnimator fingerDownX = ObjectAnimator.ofFloat(fingerView, "scaleX", 1f, 0.95f);
        ObjectAnimator fingerDownY = ObjectAnimator.ofFloat(fingerView, "scaleY", 1f, 0.95f);
        ObjectAnimator fingerDownTransitionY = ObjectAnimator.ofFloat(fingerView, "translationY", 0, translationDistance);
        ObjectAnimator effectDownX = ObjectAnimator.ofFloat(gestureEffectView, "scaleX", 1f, 1.15f);
        ObjectAnimator effectDownY = ObjectAnimator.ofFloat(gestureEffectView, "scaleY", 1f, 1.15f);
        ObjectAnimator effectDownAlpha = ObjectAnimator.ofFloat(gestureEffectView, "alpha", 0f, 0.9f);
        upSet.setDuration(200);
        upSet.setInterpolator(new LinearInterpolator());
        upSet.playTogether(fingerDownX, fingerDownY, fingerDownTransitionY, effectDownX, effectDownY, effectDownAlpha);


        AnimatorSet downSet = new AnimatorSet();
        ObjectAnimator fingerUpX = ObjectAnimator.ofFloat(fingerView, "scaleX", 0.95f, 1f);
        ObjectAnimator fingerUpY = ObjectAnimator.ofFloat(fingerView, "scaleY", 0.95f, 1f);
        ObjectAnimator fingerUpTransitionY = ObjectAnimator.ofFloat(fingerView, "translationY", translationDistance, 0);
        ObjectAnimator effectUpX = ObjectAnimator.ofFloat(gestureEffectView, "scaleX", 1.15f, 1f);
        ObjectAnimator effectUpY = ObjectAnimator.ofFloat(gestureEffectView, "scaleY", 1.15f, 1f);
        ObjectAnimator effectUpAlpha = ObjectAnimator.ofFloat(gestureEffectView, "alpha", 0.9f, 0f);
        downSet.setDuration(200);
        downSet.setInterpolator(new LinearInterpolator());
        downSet.playTogether(fingerUpX, fingerUpY, fingerUpTransitionY, effectUpX, effectUpY, effectUpAlpha);
        downSet.setStartDelay(200);


        animatorSet.playTogether(upSet, downSet);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                gestureEffectView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                gestureEffectView.setVisibility(GONE);
                // likeCount is incremented first, so cycles 1 and 2 replay at once and cycle 3
                // waits 300 ms; the pattern repeats every three cycles.
                handler.sendEmptyMessageDelayed(
                        0,
                        (++likeCount) % 3 == 0 ? 300 : 0
                );
            }
        });
        animatorSet.start();
    }

    public void setParent(@NonNull ViewGroup parent) {
        this.parentView = parent;
    }

    /**
     * No-op unless shown with a parent. Removes the two images and hides the view before
     * detaching; show restores both.
     */
    public void dismiss() {
        if (!attached) {
            return;
        }
        if (parentView != null) {
            removeAllViews();
            setVisibility(GONE);
            parentView.removeView(this);
            attached = false;
        }
    }


    /**
     * Needs setParent first, otherwise it returns without attaching. Starts the animation loop
     * once attached.
     */
    public void show() {
        if (attached) {
            return;
        }
        if (parentView != null) {
            // A dismiss removed the guide's images and hid it; they come back for a new show.
            if (getChildCount() == 0) {
                addView(gestureEffectView);
                addView(fingerView);
            }
            setVisibility(VISIBLE);
            parentView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            attached = true;
            playAnimation();
        }
    }

    /**
     * After the delay, LikeHandler receives message 1 and dismisses the view.
     */
    public void showDelayed(long delayed) {
        handler.sendEmptyMessageDelayed(1, delayed);
    }

    /**
     * Static and holding the view weakly, so pending delayed messages do not keep a discarded view
     * alive.
     */
    private static class LikeHandler extends Handler {

        WeakReference<DPLikeGuideView> viewRef;

        DPLikeGuideView currentView;

        LikeHandler(DPLikeGuideView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            // Messages that arrive after the view has been collected are dropped.
            if (viewRef != null) {
                currentView = viewRef.get();
                if (currentView != null) {
                    switch (what) {
                        case 0:
                            currentView.playAnimation();
                            break;
                        case 1:
                            currentView.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
