/*
 * Paints three independent effects from three progress fields. Each field is set through a
 * Property so an ObjectAnimator can drive it, and every set calls invalidate so onDraw repaints
 * with the new value.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

/**
 * The burst behind a like: a circle that grows, a ring that thins out as it widens, and short lines
 * that fly outwards, each driven by a progress from 0 to 1.
 */
public class DPLikeLineView extends View {
    /**
     * Burst lines are spaced evenly, so 8 gives one every 45 degrees.
     */
    private static final int LINES = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float circleProgress;
    private float ringProgress;
    private float lineProgress;

    /**
     * Lets ObjectAnimator.ofFloat(view, CIRCLE_PROGRESS, 0f, 1f) drive the field; set goes through
     * the setter so the view redraws.
     */
    public static final Property<DPLikeLineView, Float> CIRCLE_PROGRESS = new Property<DPLikeLineView, Float>(Float.class, "circleProgress") {
        @Override
        public Float get(DPLikeLineView view) {
            return view.circleProgress;
        }

        @Override
        public void set(DPLikeLineView view, Float value) {
            view.setCircleProgress(value);
        }
    };

    public static final Property<DPLikeLineView, Float> RING_PROGRESS = new Property<DPLikeLineView, Float>(Float.class, "ringProgress") {
        @Override
        public Float get(DPLikeLineView view) {
            return view.ringProgress;
        }

        @Override
        public void set(DPLikeLineView view, Float value) {
            view.setRingProgress(value);
        }
    };

    public static final Property<DPLikeLineView, Float> LINE_PROGRESS = new Property<DPLikeLineView, Float>(Float.class, "lineProgress") {
        @Override
        public Float get(DPLikeLineView view) {
            return view.lineProgress;
        }

        @Override
        public void set(DPLikeLineView view, Float value) {
            view.setLineProgress(value);
        }
    };

    public DPLikeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FE2C55"));
    }

    public void setCircleProgress(float progress) {
        circleProgress = progress;
        invalidate();
    }

    public void setRingProgress(float progress) {
        ringProgress = progress;
        invalidate();
    }

    public void setLineProgress(float progress) {
        lineProgress = progress;
        invalidate();
    }

    /**
     * Layout params must already exist, as they do once the view has been added to a parent.
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The base radius is a quarter of the smaller side: a 200x100 view gives cx 100, cy 50 and
        // radius 25.
        float radius = Math.min(cx, cy) / 2f;
        // Each effect draws only strictly between 0 and 1, so it vanishes at both ends of its
        // animation.
        if (circleProgress > 0 && circleProgress < 1) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius * circleProgress, paint);
        }
        if (ringProgress > 0 && ringProgress < 1) {
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the circle, so with radius r and progress p the outer edge
            // stays at r(1+p)/2 + r(1-p)/2 = r and the inner edge sits at r*p. At p 0.5 and r 25
            // the ring spans 12.5 to 25 and thins as the hole grows.
            paint.setStrokeWidth(radius * (1 - ringProgress));
            canvas.drawCircle(cx, cy, radius * (1 + ringProgress) / 2f, paint);
        }
        if (lineProgress > 0 && lineProgress < 1) {
            paint.setStrokeWidth(radius / 8f);
            // Lines start beyond the base radius and shorten as they move out: at p 0.5 and r 25
            // each runs from 37.5 to 43.75.
            float from = radius * (1 + lineProgress);
            float to = from + radius * (1 - lineProgress) / 2f;
            for (int i = 0; i < LINES; i++) {
                double angle = 2 * Math.PI * i / LINES;
                canvas.drawLine(cx + (float) (from * Math.cos(angle)), cy + (float) (from * Math.sin(angle)),
                        cx + (float) (to * Math.cos(angle)), cy + (float) (to * Math.sin(angle)), paint);
            }
        }
    }
}
