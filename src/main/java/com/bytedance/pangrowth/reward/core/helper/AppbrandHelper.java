/*
 * Opens the schema, parsed as a URI, by starting an ACTION_VIEW intent from the given activity.
 */
package com.bytedance.pangrowth.reward.core.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.pangrowth.reward.core.log.RewardLog;

/**
 * Opens a mini-game schema with whatever the system finds to handle it.
 */
public class AppbrandHelper {
    public static final AppbrandHelper INSTANCE = new AppbrandHelper();

    public void launchSchema(Activity activity, String schema) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schema)));
        } catch (ActivityNotFoundException e) {
            RewardLog.error("appbrand", "no handler for " + schema);
        }
    }
}
