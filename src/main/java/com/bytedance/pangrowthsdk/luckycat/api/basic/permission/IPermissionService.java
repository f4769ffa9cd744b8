/*
 * Declares permission checks and requests. requestPermissions reports through IPermissionCallback.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic.permission;

import android.app.Activity;
import android.content.Context;

public interface IPermissionService {

    boolean hasPermission(Context context, String permission);

    void requestPermissions(Activity activity, String[] permissions, IPermissionCallback callback);

    /**
     * Takes the Activity's result arrays, where permissions and grantResults line up by index.
     */
    void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults);

}
