package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the active network from ConnectivityManager; a missing service or no active network counts
 * as disconnected.
 */
public class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static boolean isActive(Context context) {
        NetworkInfo info = activeInfo(context);
        // Requires a connected network, not merely a connecting one; a network still setting up
        // gives false.
        return info != null && info.isConnected();
    }

    /** TYPE_NONE, TYPE_WIFI or TYPE_MOBILE for the active network. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) return TYPE_NONE;
        // Any connected type other than Wi-Fi, Ethernet included, is reported as TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
