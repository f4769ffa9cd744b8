/*
 * Slides text lines from the right edge to fully past the left edge over six seconds. Each line
 * sits in one of three horizontal lanes and is removed from the layout when its animation ends.
 */
package cn.garbevel.dkkapp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Lines of text that scroll across from right to left, each in one of three lanes.
 */
public class BarrageView extends FrameLayout {
    private static final int LANES = 3;
    private static final long CROSS_MS = 6000;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sends one line across lane 0, 1 or 2 (other values wrap around). */
    public void addBarrage(String text, int lane) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        line.setBackgroundColor(0x66000000);
        line.setSingleLine(true);
        // Before layout the height is 0, so every lane gets margin 0 and all lines run along the
        // top.
        int laneHeight = getHeight() > 0 ? getHeight() / LANES : 0;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // floorMod maps any int into 0 to 2: lane 4 gives 1, and lane -1 gives 2.
        params.topMargin = Math.floorMod(lane, LANES) * laneHeight;
        addView(line, params);
        // The line is measured by hand because it is not laid out yet, and its width sets how far
        // it must travel.
        line.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Starting at the view's width and ending at minus the line's width puts the line wholly
        // off screen at both ends.
        ObjectAnimator move = ObjectAnimator.ofFloat(line, View.TRANSLATION_X, getWidth(), -line.getMeasuredWidth());
        move.setDuration(CROSS_MS);
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(line);
            }
        });
        move.start();
    }

    /** Takes every line off the screen. */
    public void clear() {
        removeAllViews();
    }
}
