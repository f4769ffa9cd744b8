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
}
