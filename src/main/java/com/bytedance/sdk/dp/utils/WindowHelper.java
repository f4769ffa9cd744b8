/*
 * Each helper reads the decor view's current system UI flags and changes only its own bits. Calls
 * therefore combine in any order instead of overwriting one another.
 */
package com.bytedance.sdk.dp.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar styling of the SDK's pages.
 */
public class WindowHelper {
    /** Dark status bar icons, for light pages. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The light status bar flag takes effect only from API 23.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar icons, for dark pages. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clears only the light flag, leaving the fullscreen and layout flags set by the other
        // helpers.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Content drawn under the status bar. */
    public static void makeTranslucent(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setFullScreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void hideNavigation(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Sticky immersive mode lets a swipe show the bars for a while without clearing the hide
        // flag.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Needs API 21; the colour shows only while the window draws the system bar backgrounds.
        activity.getWindow().setStatusBarColor(color);
    }
}
