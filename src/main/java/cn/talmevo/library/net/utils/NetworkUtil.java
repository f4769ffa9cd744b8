/*
 * Reports whether the device currently has a connected network, using the app instance from
 * BaseApplication.
 */
package cn.talmevo.library.net.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.talmevo.common.base.BaseApplication;

public class NetworkUtil {

    /**
     * Whether the device has a connected network right now.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
