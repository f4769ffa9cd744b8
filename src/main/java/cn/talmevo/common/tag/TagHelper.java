/*
 * Stores the audience tag in the private user_tag preferences under the key tag, replacing any
 * earlier value.
 */
package cn.talmevo.common.tag;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's audience tag (for example "mid%7", a bucket for grey releases), kept for the app's
 * later requests and reports.
 */
public class TagHelper {

    public static void setTag(Context context, String tag) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs(context).edit().putString("tag", tag).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_tag", Context.MODE_PRIVATE);
    }
}
