/*
 * Static helpers for pixel sizes, screen size, status bar height and a larger tap area.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Screen units of the SDK's views.
 */
public class DisplayUtils {
    /** dp to whole pixels, rounded: 2dp on a 3x screen is 6px. */
    public static int dp2px(float dp) {
        // Uses the system density rather than a context's, so it needs no context. Adding 0.5
        // before the cast rounds positive values to the nearest pixel.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The guides' name for {@link #dp2px}. */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The framework's status bar height, or 0 where the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lets taps up to extra px around the view reach it, once its parent has laid it out. */
    public static void expandTouchArea(final View view, final int extra) {
        // The view must already have a parent when this is called. Posting delays the rectangle
        // until after the parent's pending layout.
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect area = new Rect();
                view.getHitRect(area);
                // A negative inset grows the rect: a 40x40 hit rect with extra 10 becomes 60x60.
                area.inset(-extra, -extra);
                // A parent holds a single delegate, so this replaces any set earlier for another
                // child.
                parent.setTouchDelegate(new TouchDelegate(area, view));
            }
        });
    }
}
