package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen units of the SDK's views.
 */
public class DisplayUtils {
    /** dp to whole pixels, rounded: 2dp on a 3x screen is 6px. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** dp to exact pixels. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
