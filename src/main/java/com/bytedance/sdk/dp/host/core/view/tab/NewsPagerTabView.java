/*
 * Draws one tab of the sliding strip: a centred LinearLayout holding a single-line title TextView,
 * with an optional dot drawn over it. The title paint uses FILL_AND_STROKE, so setTitleStrokeWidth
 * thickens the glyphs. NewsPagerSlidingTab uses that to mark and cross-fade the selected tab.
 */
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.DisplayUtils;

public class NewsPagerTabView extends LinearLayout {

    private TextView titleView;
    private int paddingDp = 10;
    private int tabWidth = LayoutParams.WRAP_CONTENT;
    private Paint badgePaint;

    private boolean dotVisible = false;

    NewsPagerTabView(Context context, int paddingDp, int tabWidth) {
        super(context);

        this.paddingDp = paddingDp;
        this.tabWidth = tabWidth;

        initView();
    }

    /**
     * Only wrap-content tabs get paddingDp margins on each side; a fixed tabWidth gets none. The
     * size and colour set here are defaults that the strip overrides.
     */
    public void initView() {
        Context context = getContext();
        this.setGravity(Gravity.CENTER);

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ttdp_news_channel_text_size));
        textView.setFocusable(true);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(context.getResources().getColor(R.color.ttdp_news_tab_text_color));
        textView.setIncludeFontPadding(false);
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // Adding 0.5 before the cast rounds the dp conversion to the nearest pixel.
        int padding = (int) (DisplayUtils.dp2px(paddingDp) + 0.5f);
        if (this.tabWidth != LayoutParams.WRAP_CONTENT) {
            padding = 0;
        }
        LayoutParams params = new LayoutParams(this.tabWidth, LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, 0);
        params.gravity = Gravity.CENTER;
        this.titleView = textView;
        this.addView(textView, params);
    }

    public boolean isDotVisible() {
        return dotVisible;
    }

    /**
     * The dot is drawn after the children so it sits on top of the title.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(dotVisible){
            drawDot(canvas);
        }
    }

    public void setTitleTextSize(int v){
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, v);
    }

    /**
     * The paint is created on the first draw. The dot's centre sits one radius right of the first
     * child's right edge and half a radius below its top.
     */
    private void drawDot(Canvas canvas){
        if(badgePaint==null){
            badgePaint = new Paint();
            badgePaint.setAntiAlias(true);
            badgePaint.setStyle(Paint.Style.FILL);
            badgePaint.setColor(Color.parseColor("#FFFD2C55"));
        }

        View tabView = getChildAt(0);

        if(tabView==null){
            return;
        }

        float radius = DisplayUtils.dp2px(4f);

        float cx = tabView.getX()+tabView.getWidth()+radius;
        float cy = tabView.getY()+radius/2f;

        canvas.drawCircle(cx, cy, radius,badgePaint);

    }

    /**
     * postInvalidate lets this be called from threads other than the UI thread.
     */
    public void setDotVisible(boolean visible) {
        this.dotVisible = visible;
        this.postInvalidate();
    }

   public void setTitle(CharSequence title) {
        this.titleView.setText(title);
   }

   public void setTitleTextColor(@ColorInt int titleTextColor) {
       this.titleView.setTextColor(titleTextColor);
   }

   public void setTitleStrokeWidth(float strokeWidth) {
       this.titleView.getPaint().setStrokeWidth(strokeWidth);
       this.titleView.invalidate();
   }
}
