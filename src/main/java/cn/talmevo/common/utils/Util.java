/*
 * Small shared helpers: a global double-click guard, dp conversion, null-aware emptiness,
 * recursive deletion, and handing an APK to the system installer through this app's FileProvider.
 * The click guard keeps its last time in one static field, so every caller shares one 500 ms
 * window.
 */
package cn.talmevo.common.utils;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Collection;

public class Util {
    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClickTime;

    /** True for a click that follows the last one within half a second; such clicks are ignored. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // Example: clicks at 1000 and 1400 ms give 400 < 500, so the result is true; the time is
        // stored even for a fast click, so taps every 400 ms all stay fast.
        boolean fast = now - lastClickTime < DOUBLE_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    public static int dpToPx(Context context, float dp) {
        // The float result is truncated: 3 dp at density 1.5 is 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteAllFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            // Children go first because a folder can only be deleted once it is empty; a plain
            // file has no listing, so only its own delete runs.
            for (File child : children) deleteAllFiles(child);
        }
        file.delete();
    }

    /** Opens the system installer for a downloaded APK; false when no installer could be opened. */
    public static boolean install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The authority must match a provider declared in the manifest. getUriForFile throws
            // IllegalArgumentException for a file outside its paths, and startActivity throws
            // ActivityNotFoundException when nothing handles the intent; both give false.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
