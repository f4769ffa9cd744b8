/*
 * Reads the device's Android id from the secure settings through the application's content
 * resolver.
 */
package cn.talmevo.library.net.utils;

import android.provider.Settings;

import cn.talmevo.common.base.BaseApplication;

public class Util {

    /**
     * The device's Android id, shown to the user so support can find the device.
     */
    public static String getDevicesId() {
        return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
