/*
 * Gives a named subfolder of the app's cache, creating it when it is missing.
 */
package cn.talmevo.common.utils;

import android.content.Context;

import java.io.File;

public class PathUtil {

    /** The app's cache folder for one kind of file (for example "apk"), made if missing. */
    public static File mkCacheFile(Context context, String name) {
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // the fallback; mkdirs leaves an existing folder as it is.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }
}
