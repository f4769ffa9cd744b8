/*
 * Stand-in for the scrolling-image view library (com.q42.android.scrollingimageview), which no registry
 * here serves. Once started, its picture scrolls sideways until stopped.
 */
package com.q42.android.scrollingimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScrollingImageView extends ImageView {
    /**
     * The speed is fixed here, while the library takes it from the view's XML attributes.
     */
    private static final float PIXELS_PER_FRAME = 2f;
    private float offset;
    private boolean running;

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts scrolling. */
    public void start() {
        if (!running) {
            running = true;
            postInvalidateOnAnimation();
        }
    }

    /** Stops scrolling. */
    public void stop() {
        running = false;
    }

    public boolean isScrolling() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        if (width > 0) {
            canvas.save();
            canvas.translate(-offset, 0);
            super.onDraw(canvas);
            canvas.translate(width, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (running && width > 0) {
            offset = (offset + PIXELS_PER_FRAME) % width;
            postInvalidateOnAnimation();
        }
    }
}
