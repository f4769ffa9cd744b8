/*
 * Receives the outcome of a permission request, either granted or denied.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic.permission;

public interface IPermissionCallback {

    void onGranted();

    void onDenied();
}
