/*
 * Empty implementations of both animator listener interfaces, so one subclass instance can go to
 * both addListener and addUpdateListener and override only the callbacks it needs.
 */
package com.bytedance.sdk.dp.common.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * One listener for an animator's updates and its lifecycle; override what is needed.
 */
public abstract class AnimatorCallbacks implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
