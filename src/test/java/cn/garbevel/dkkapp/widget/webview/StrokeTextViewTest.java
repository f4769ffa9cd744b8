/*
 * Checks that StrokeTextView reads its fill and stroke colours from XML attributes, and that after
 * a full draw the text colour and paint are left in the fill state with no stroke width.
 */
package cn.garbevel.dkkapp.widget.webview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.dkkapp.R;

@RunWith(RobolectricTestRunner.class)
public class StrokeTextViewTest {

    @Test
    public void drawsTheOutlineThenLeavesTheFillColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fillTextColor, "#FFFFEE00")
                .addAttribute(R.attr.strokeTextColor, "#FF880000")
                .build();
        StrokeTextView view = new StrokeTextView(activity, attrs);
        assertEquals(0xFFFFEE00, view.textColor);
        assertEquals(0xFF880000, view.strokeColor);

        view.setText("100");
        // Raw 200 and 100 act as MeasureSpecs with zero mode bits, meaning UNSPECIFIED with sizes
        // 200 and 100.
        view.measure(200, 100);
        view.layout(0, 0, 200, 100);
        view.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        // Checked after draw: the stroke pass must not leave its colour or width on the paint.
        assertEquals(0xFFFFEE00, view.getCurrentTextColor());
        assertEquals(0xFFFFEE00, view.getPaint().getColor());
        assertEquals(0f, view.getPaint().getStrokeWidth(), 0f);
    }
}
