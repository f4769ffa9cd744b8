/*
 * Tells whether the running process is the app's main process by comparing the package name with
 * the process name from DeviceInfo.
 */
package com.bytedance.lynx.webview.util;

import android.content.Context;

import cn.zenbedex.android.shell.common.DeviceInfo;

public class ProcessUtils {
    /** The main process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        // equals is called on the package name, so a null process name gives false rather than an
        // exception.
        return context.getPackageName().equals(DeviceInfo.getProcessName(context));
    }
}
