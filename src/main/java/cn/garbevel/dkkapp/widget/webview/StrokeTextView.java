/*
 * Draws text with an outline by rendering the same text twice in each onDraw: first with the
 * stroke colour, a widened fill-and-stroke style and fake bold, then with the plain text colour on
 * top. Both colours come from the StrokeTextView styled attributes. The colour for each pass is
 * pushed into TextView's private current-colour field, so that TextView's own drawing picks it up.
 */
package cn.garbevel.dkkapp.widget.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.garbevel.dkkapp.R;

import java.lang.reflect.Field;

public class StrokeTextView extends AppCompatTextView {
    int textColor;
    int strokeColor;
    TextPaint strokePaint;
    private boolean drawStroke = true;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // strokePaint is the view's own paint, so every setting changed in onDraw directly alters
        // how super.onDraw renders.
        strokePaint = getPaint();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Index 0 is the text colour and index 1 the stroke colour; both default to opaque white.
        textColor = array.getColor(0, 0xFFFFFFFF);
        strokeColor = array.getColor(1, 0xFFFFFFFF);
        array.recycle();
    }

    /**
     * 反射设置字体颜色
     */
    private void applyTextColor(int color) {
        try {
            // TextView draws with the colour held in this private field, so changing only the
            // paint would not be enough; on failure the exception is printed and only the paint
            // colour below changes.
            Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            field.set(this, color);
            field.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        strokePaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(drawStroke){
            applyTextColor(strokeColor);
            // A stroke width of 6 with FILL_AND_STROKE widens every glyph, so the first pass
            // paints a thicker shape whose edges stay visible around the second pass.
            strokePaint.setStrokeWidth(6);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setFakeBoldText(true);
            strokePaint.setShadowLayer(5, 0, 0, 0x00000000);
            super.onDraw(canvas);
            // Restores the text colour and the thin, non-bold paint before the second pass, which
            // paints the normal glyphs over the outline.
            applyTextColor(textColor);
            strokePaint.setStrokeWidth(0);
            strokePaint.setFakeBoldText(false);
            strokePaint.setShadowLayer(0, 0, 0, 0x00000000);
        }

        // With drawStroke false, only this plain pass draws.
        super.onDraw(canvas);
    }
}
