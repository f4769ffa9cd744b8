/*
 * Opens a URL in whatever app handles ACTION_VIEW, starting it from the application context.
 */
package cn.garbevel.dkkapp.utils;

import android.content.Intent;
import android.net.Uri;

import cn.garbevel.dkkapp.XngApplication;

/**
 * Opens a link in the device's browser.
 */
public class BrowserLauncher {

    public static void openUrl(String url) {
        // NEW_TASK is needed because the application context is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XngApplication.getContext().startActivity(intent);
    }
}
