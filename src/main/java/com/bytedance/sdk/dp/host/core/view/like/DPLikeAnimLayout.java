/*
 * Overlay layout that plays a floating like animation at a given point. showLikeAt takes an
 * ImageView from a small recycle queue or creates one, places it with its bottom centre on the
 * point, and animateLike runs an appear-then-fade set on it. When the set ends,
 * RecycleAnimationListener posts RecycleRunnable, which queues the view for reuse (up to three)
 * and detaches it. Touches go to a LikeTouchHandler, which also receives the callback. reset
 * clears the animation and child views and releases the handler.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.DisplayUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class DPLikeAnimLayout extends FrameLayout {

    /**
     * Static, so the drawable is loaded once and shared by every layout. It is loaded only when a
     * new view has to be created, which always happens before any view can be recycled.
     */
    private static Drawable likeDrawable;
    private Context context;
    private Random random;
    private int itemWidth;
    private int itemHeight;
    private LikeTouchHandler touchHandler;
    /**
     * Package-visible so RecycleRunnable can refill it. It holds views that were detached after
     * their animation finished.
     */
    Queue<ImageView> recycledViews = new LinkedList<>();
    /**
     * Gates only showLikeAt; touch events still reach the touch handler whatever this flag holds.
     */
    private boolean enabled = true;

    public DPLikeAnimLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        random = new Random();
        // Sizes are converted to pixels once, and every like icon gets the same size.
        itemWidth = DisplayUtils.dp2px(72);
        itemHeight = DisplayUtils.dp2px(79);
        touchHandler = new LikeTouchHandler(context, this);
        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The handler's return value decides whether this layout consumes the touch.
                return touchHandler.handleTouch(event);
            }
        });
    }

    private LikeAnimCallback callback;

    public LikeAnimCallback getCallback() {
        return callback;
    }

    public DPLikeAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setLikeEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public DPLikeAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The callback is kept here for getCallback and is also handed to the touch handler.
     */
    public void setCallback(LikeAnimCallback callback) {
        this.callback = callback;
        if (touchHandler != null) {
            touchHandler.setCallback(callback);
        }
    }


    /**
     * 展示 Like 动画
     *
     * @param x 动画中心点坐标
     * @param y 动画中心点坐标
     */
    public void showLikeAt(float x, float y) {
        if (!enabled) {
            return;
        }
        ImageView view;
        if (recycledViews.isEmpty()) {
            view = new ImageView(context);
            if (likeDrawable == null) {
                likeDrawable = ContextCompat.getDrawable(context, R.drawable.ttdp_like_big);
            }
        } else {
            view = recycledViews.poll();
        }
        if (view == null) {
            return;
        }
        view.setImageDrawable(likeDrawable);
        // The margins put the view's horizontal centre at x and its bottom edge at y. For example,
        // with itemWidth 144 and itemHeight 158 px, a point (300, 400) gives a left margin of 228
        // and a top margin of 242.
        LayoutParams params = new LayoutParams(itemWidth, itemHeight);
        // 处于中心点
        params.setMargins((int) (x - itemWidth / 2), (int) (y - itemHeight), 0, 0);
        view.setLayoutParams(params);
        // A recycled view was already removed by RecycleRunnable, so it is added again just like a
        // new one; the parent check keeps an attached view from being added twice.
        if (view.getParent() == null) {
            addView(view);
        }

        animateLike(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DPLikeAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void animateLike(ImageView view) {
        // Random tilt from -20 to 19 degrees. It is set as a view property, so it stays after the
        // animation ends.
        float rotate = (float) (random.nextInt(40) - 20);
        view.setRotation(rotate);
        // shareInterpolator is false, so the appear scale keeps its own overshoot interpolator.
        AnimationSet appearAnim = new AnimationSet(false);
        // Shrinks from 1.6x to 1x about the centre over 300 ms. fillBefore shows the 1.6x size
        // from the first frame.
        ScaleAnimation appearScaleAnim = new ScaleAnimation(1.6f, 1.0f, 1.6f,
                1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        appearScaleAnim.setFillAfter(true);
        appearScaleAnim.setInterpolator(new OvershootInterpolator());
        appearScaleAnim.setFillBefore(true);
        appearScaleAnim.setDuration(300);
        appearAnim.addAnimation(appearScaleAnim);

        // This set passes its 500 ms duration and decelerate interpolator to its children. Its 500
        // ms start offset makes the fade run from 500 to 1000 ms.
        AnimationSet disappearAnim = new AnimationSet(true);
        disappearAnim.setDuration(500);
        disappearAnim.setStartOffset(500);
        disappearAnim.setFillAfter(true);
        disappearAnim.setInterpolator(new DecelerateInterpolator());
        // scale lies between 2.0 and 2.9. The pivot is the bottom centre, so the icon grows upward
        // from its base while it fades.
        float scale = 2 + (random.nextInt(10) / 10f);
        ScaleAnimation disappearScaleAnim = new ScaleAnimation(1.6f, scale, 1.6f,
                scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0f);
        int animHeight = DisplayUtils.dp2px(50);
        // Rise distance is 50 dp plus a random part below 50 dp. toX drifts along the tilt: with
        // rotate 20, tan(10°) is about 0.176, so an offset of 100 px moves about -17.6 px sideways
        // while toY is -100.
        int offset = animHeight + random.nextInt(animHeight);
        float toX = (float) (-offset * Math.tan(rotate * Math.PI / 360));
        float toY = -offset;
        TranslateAnimation translateAnim = new TranslateAnimation(0, toX, 0, toY);
        disappearAnim.addAnimation(disappearScaleAnim);
        disappearAnim.addAnimation(alphaAnim);
        disappearAnim.addAnimation(translateAnim);
        appearAnim.addAnimation(disappearAnim);
        view.startAnimation(appearAnim);
        // The listener is attached after startAnimation. The set only starts on the next drawn
        // frame, so its end callback still arrives and triggers recycling.
        appearAnim.setAnimationListener(new RecycleAnimationListener(this, view));
    }

    /**
     * Clears only this layout's own animation and removes every child; recycledViews is left as it
     * is.
     */
    public void reset() {
        clearAnimation();
        removeAllViews();
        if (touchHandler != null) {
            touchHandler.release();
        }
    }

    public interface LikeAnimCallback {
        void onAnimStart();

        void onAnimEnd();

        void onAnimCancel();
    }
}
