/*
 * Draws a back chevron as a rounded stroke from the top center to the left middle and on to the
 * bottom center, inset by the padding and the stroke width.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bytedance.sdk.dp.utils.DisplayUtils;

public class DPBackView extends View {

    /**
     * The paint and the path are built once and reused on every draw; onDraw resets the path
     * instead of allocating a new one.
     */
    private Paint paint = new Paint();
    private Path path = new Path();
    private int strokeWidth = DisplayUtils.dp2px(2);

    public DPBackView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#E6FFFFFF"));
        paint.setStrokeWidth(strokeWidth);
        // A corner radius of half the stroke width rounds the sharp corner at the tip.
        paint.setPathEffect(new CornerPathEffect(strokeWidth / 2f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        // Worked example in pixels, with width and height 40, no padding and a stroke of 4: the
        // points are (20,4), (4,20) and (20,36). The inset by the stroke width keeps the thick
        // line inside the view, and the right padding is not used.
        path.moveTo(w / 2f, getPaddingTop() + strokeWidth);
        path.lineTo(getPaddingLeft() + strokeWidth, h / 2f);
        path.lineTo(w / 2f, h - getPaddingBottom() - strokeWidth);
        canvas.drawPath(path, paint);
    }

    public DPBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DPBackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DPBackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
}
