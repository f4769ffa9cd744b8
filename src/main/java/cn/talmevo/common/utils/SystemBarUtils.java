/*
 * Switches an activity's status bar between two looks and sizes a spacer for pages drawn beneath
 * it. Each setter rewrites the window's system-UI flags as a whole, so calling one undoes the
 * other. setStatueHeight pairs with the transparent look to keep content clear of the bar.
 */
package cn.talmevo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar looks: the default (white bar, dark icons), or transparent with the page drawn under it.
 */
public class SystemBarUtils {

    public static void setStatusBarDefault(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be off, or the color set below is not applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // Replacing the whole flag set also drops the layout-fullscreen flags that the transparent
        // look sets.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Draws the page under a transparent status bar; darkIcons picks dark icons for a light page. */
    public static void setStatusBarTransparent(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws the page under the bar; LAYOUT_STABLE keeps the insets steady
        // when bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }

    /** Makes a placeholder view as tall as the status bar, for pages drawn under it. */
    public static void setStatueHeight(Context context, View view) {
        // This is the platform's status_bar_height dimen; getIdentifier gives 0 when it is not
        // found, and the spacer then gets height 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The view must already have layout params, as it does once it is inflated into a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }
}
