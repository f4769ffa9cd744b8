/* Stand-in for the fingerprint SDK's permission checks (closed SDK). */
package cn.zenbedex.android.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {
    public static boolean checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhonePermission(Context context) {
        return checkPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    /** Running exactly on API level api. */
    public static boolean isApi(int api) {
        return Build.VERSION.SDK_INT == api;
    }

    public static boolean isApiOrHigher(int api) {
        return Build.VERSION.SDK_INT >= api;
    }
}
