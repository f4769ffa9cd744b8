/*
 * Like toggle button made of an icon drawn over a DPLikeLineView burst, inflated from a layout and
 * configured from styled attributes. Touches outside the centred iconSize square are not
 * dispatched. Inside it, onTouchEvent tracks the pressed state, and an ACTION_UP while pressed
 * leads to onClick. onClick flips liked, notifies the LikeListener, and plays either a pop-in with
 * line, circle and ring bursts or a shrink-out that swaps in the unliked drawable. Before either
 * animation starts, cancelAnimations stops the previous one.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.dp.common.anim.AnimatorCallbacks;
import com.bytedance.sdk.dp.dpsdk_live.R;

public class DPLikeButton extends FrameLayout implements View.OnClickListener {

    private Drawable unlikedDrawable;
    private Drawable likedDrawable;
    private ImageView icon;
    private boolean liked;
    private AnimatorSet animatorSet;
    private int iconSize;
    private DPLikeLineView lineView;
    /**
     * Set by setEnabled. When false, touches are not dispatched and clicks are ignored; the View's
     * own enabled state is left unchanged.
     */
    private boolean interactive;
    /**
     * Ratio of the line view's side length to iconSize.
     */
    private float animScaleFactor = 2f;

    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    static {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
    }

    private LikeListener listener;

    public DPLikeButton(Context context) {
        this(context, null);
    }

    // Only touches inside the centered icon area are dispatched
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false means neither the children nor onTouchEvent see the event, so a parent
        // may handle it instead.
        if (!interactive) {
            return false;
        }

        int width = getWidth();
        int height = getHeight();

        float touchX = ev.getX();
        float touchY = ev.getY();

        boolean handle = true;

        // For example, a width of 120 with iconSize 40 gives xPadding 40, so only x from 40 to 80
        // is accepted. When a side is no larger than iconSize, any coordinate on that axis is
        // accepted.
        if (width > iconSize) {
            float xPadding = (width - iconSize) / 2f;
            if (touchX < xPadding || touchX > (xPadding + iconSize)) {
                handle = false;
            }
        }

        if (height > iconSize) {
            float yPadding = (height - iconSize) / 2f;
            if (touchY < yPadding || touchY > (yPadding + iconSize)) {
                handle = false;
            }
        }

        if (handle) {
            return super.dispatchTouchEvent(ev);
        }

        return false;

    }

    /**
     * get called by itself
     */
    @Override
    public void onClick(View v) {
        if (!interactive) {
            return;
        }

        // If interceptClick returns true, the toggle stops here: liked, the icon and any running
        // animation stay as they are.
        if (listener != null && listener.interceptClick(this)) {
            return;
        }

        // The listener learns the new state before any animation starts.
        liked = !liked;
        if (listener != null) {
            if (liked) {
                listener.onLiked(this);
            } else {
                listener.onUnliked(this);
            }
        }
        // Stops any earlier like or unlike animation so two sets never drive the icon at once;
        // this also resets the icon scale to 1 and all burst progress to 0.
        cancelAnimations();
        if (liked) {

            icon.setImageDrawable(likedDrawable);
            icon.animate().cancel();
            // Scale 0 hides the new icon until the delayed pop-in reaches its first frame.
            icon.setScaleX(0);
            icon.setScaleY(0);

            lineView.setCircleProgress(0);
            lineView.setLineProgress(0);
            lineView.setRingProgress(0);

            animatorSet = new AnimatorSet();

            // Runs 200 ms after a 50 ms delay. The icon scale follows the animated value, from 0
            // through the overshoot keyframes to 1.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1, 1.1f, 0.9f, 1.05f, 0.95f, 1);
            animator.setDuration(200);
            animator.setStartDelay(50);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new AnimatorCallbacks() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float test = (float) valueAnimator.getAnimatedValue();
                    icon.setScaleX(test);
                    icon.setScaleY(test);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animator.removeAllListeners();
                }
            });

            // All four animators start together. The line burst runs 0–200 ms, the circle 0–150
            // ms, the ring 60–310 ms and the icon pop 50–250 ms.
            ObjectAnimator lineAnim1 = ObjectAnimator.ofFloat(lineView,
                    DPLikeLineView.LINE_PROGRESS, 0f, 1f);
            lineAnim1.setDuration(200);
            lineAnim1.setStartDelay(0);
            lineAnim1.setInterpolator(new AccelerateInterpolator());

            ObjectAnimator lineAnim = ObjectAnimator.ofFloat(lineView, DPLikeLineView.CIRCLE_PROGRESS, 0f, 1f);
            lineAnim.setDuration(150);
            lineAnim.setInterpolator(accelerateInterpolator);

            ObjectAnimator lineAnim2 = ObjectAnimator.ofFloat(lineView, DPLikeLineView.RING_PROGRESS, 0f, 1f);
            lineAnim2.setDuration(250);
            lineAnim2.setStartDelay(60);
            lineAnim2.setInterpolator(accelerateInterpolator);

            animatorSet.playTogether(animator, lineAnim, lineAnim2, lineAnim1);
            // Both cancel and end set every burst progress back to 0 and the icon to full size, so
            // no partial burst or scale is left on screen.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    lineView.setCircleProgress(0);
                    lineView.setLineProgress(0);
                    lineView.setRingProgress(0);
                    icon.setScaleX(1);
                    icon.setScaleY(1);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    lineView.setCircleProgress(0);
                    lineView.setLineProgress(0);
                    lineView.setRingProgress(0);
                    icon.setScaleX(1);
                    icon.setScaleY(1);
                }
            });
            animatorSet.start();
        } else {
            icon.animate().cancel();
            // Pivots come from the measured size so the shrink stays centred; before the first
            // measure they are 0.
            icon.setPivotX(icon.getMeasuredWidth() / 2f);
            icon.setPivotY(icon.getMeasuredHeight() / 2f);
            icon.setScaleX(1);
            icon.setScaleY(1);

            lineView.setCircleProgress(0);
            lineView.setLineProgress(0);
            lineView.setRingProgress(0);

            AnimatorSet outerAnimatorSet = new AnimatorSet();
            // The icon grows to 1.2x and then shrinks to 0 over 200 ms, still showing the liked
            // drawable.
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(icon, View.SCALE_X,
                    1, 1.2f, 0);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(icon, View.SCALE_Y,
                    1, 1.2f, 0);
            // Stored so that a later cancelAnimations can stop this set too.
            animatorSet = outerAnimatorSet;
            outerAnimatorSet.playTogether(objectAnimatorX, objectAnimatorY);
            outerAnimatorSet.setDuration(200);
            outerAnimatorSet.start();
            // Added after start(); the set runs for 200 ms, so end or cancel still reaches this
            // listener. Either path swaps in the unliked drawable.
            outerAnimatorSet.addListener(new AnimatorCallbacks() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    animator.removeAllListeners();
                    icon.setImageDrawable(unlikedDrawable);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animation.removeAllListeners();
                    icon.setImageDrawable(unlikedDrawable);
                }
            });

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event while not interactive, although dispatchTouchEvent already returns
        // false before this point in that case.
        if (!interactive) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Pressed follows whether the finger is strictly inside the view bounds, so
                // sliding off and then lifting does not click.
                boolean isInButton = x > 0 && x < getWidth() && y > 0 && y < getHeight();
                if (isPressed() != isInButton) {
                    setPressed(isInButton);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isPressed()) {
                    // performClick reaches this class's onClick, since the button registers itself
                    // as its own click listener.
                    performClick();
                    setPressed(false);
                }
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.interactive = enabled;
    }

    public DPLikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // The layout is inflated straight into this FrameLayout.
        FrameLayout.inflate(context, R.layout.ttdp_view_like_layout, this);
        icon = findViewById(R.id.ttdp_like_btn_icon);
        lineView = findViewById(R.id.ttdp_like_btn_line);
        setOnClickListener(this);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DPLikeButton,
                defStyle, 0);

        // The fallback of 40 is in pixels, not dp.
        iconSize = a.getDimensionPixelSize(R.styleable.DPLikeButton_ttdp_icon_size, 40);

        likedDrawable = loadDrawable(a, R.styleable.DPLikeButton_ttdp_like_drawable);
        if (likedDrawable == null) {
            likedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ttdp_like_yes);
        }
        // The setter resizes the drawable to iconSize. liked is still false at this point, so the
        // icon keeps its current image.
        setLikedDrawable(likedDrawable);

        unlikedDrawable = loadDrawable(a, R.styleable.DPLikeButton_ttdp_unlike_drawable);
        if (unlikedDrawable == null) {
            unlikedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ttdp_like);
        }
        // Since liked is still false, this setter also puts the resized unliked drawable on the
        // icon.
        setUnlikedDrawable(unlikedDrawable);

        // setLiked runs after both drawables are resized, so the icon shows the right one.
        // setAnimScaleFactor then sizes the line view.
        setEnabled(a.getBoolean(R.styleable.DPLikeButton_ttdp_is_enabled, true));
        setLiked(a.getBoolean(R.styleable.DPLikeButton_ttdp_liked, false));
        setAnimScaleFactor(a.getFloat(R.styleable.DPLikeButton_ttdp_anim_scale_factor, 2f));
        a.recycle();
    }

    private void updateLineSize() {
        if (iconSize != 0) {
            // For example, iconSize 40 and factor 2 give an 80×80 line view. Nothing is resized
            // while iconSize is 0.
            int lineSize = (int) (iconSize * animScaleFactor);
            lineView.setSize(lineSize, lineSize);
        }
    }

    /**
     * The icon is updated only when it currently shows the unliked state; otherwise the new
     * drawable appears on the next unlike.
     */
    public void setUnlikedDrawable(Drawable unlikedDrawable) {
        this.unlikedDrawable = unlikedDrawable;
        if (iconSize != 0) {
            this.unlikedDrawable = LikeDrawableUtils.resizeDrawable(getContext(),
                    unlikedDrawable, iconSize, iconSize);
        }
        if (!liked) {
            icon.setImageDrawable(this.unlikedDrawable);
        }
    }

    public DPLikeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor nothing is inflated, so icon and lineView stay null there.
        if (!isInEditMode()) {
            initView(context, attrs, defStyle);
        }
    }

    /**
     * cancel() fires the set's cancel callbacks before its listeners are removed, so an
     * interrupted unlike still swaps in the unliked drawable. The icon and line view are then
     * reset to their resting state.
     */
    public void cancelAnimations() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.setTarget(null);
            animatorSet.removeAllListeners();
        }

        if (icon != null) {
            icon.clearAnimation();

            icon.animate().cancel();
            icon.setScaleX(1);
            icon.setScaleY(1);
        }

        if (lineView != null) {
            lineView.clearAnimation();
            lineView.setCircleProgress(0);
            lineView.setLineProgress(0);
            lineView.setRingProgress(0);
        }
    }

    private Drawable loadDrawable(TypedArray a, int index) {
        // A result of -1 means the attribute is absent or not a resource reference; the caller
        // then uses a default drawable.
        int id = a.getResourceId(index, -1);
        if (-1 != id) {
            return ContextCompat.getDrawable(getContext(), id);
        }

        return null;
    }

    /**
     * The icon is updated only when it currently shows the liked state.
     */
    public void setLikedDrawable(Drawable likedDrawable) {
        this.likedDrawable = likedDrawable;
        if (iconSize != 0) {
            this.likedDrawable = LikeDrawableUtils.resizeDrawable(getContext(), likedDrawable, iconSize, iconSize);
        }
        if (liked) {
            icon.setImageDrawable(this.likedDrawable);
        }
    }

    public void setListener(LikeListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the state and icon directly, with no animation and no listener calls.
     */
    public void setLiked(boolean liked) {
        if (liked) {
            this.liked = true;
            icon.setImageDrawable(likedDrawable);
        } else {
            this.liked = false;
            icon.setImageDrawable(unlikedDrawable);
        }
    }

    public boolean isLiked() {
        return liked;
    }

    public void setAnimScaleFactor(float factor) {
        this.animScaleFactor = factor;
        updateLineSize();
    }
}
