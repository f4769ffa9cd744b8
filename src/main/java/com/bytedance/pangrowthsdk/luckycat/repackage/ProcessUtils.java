/*
 * Returns the process name from DeviceInfo, with a null context mapped to an empty string.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;

import cn.zenbedex.android.shell.common.DeviceInfo;

public class ProcessUtils {
    /** The current process's name; empty when it is not known. */
    public static String getProcessName(Context context) {
        return context == null ? "" : DeviceInfo.getProcessName(context);
    }
}
