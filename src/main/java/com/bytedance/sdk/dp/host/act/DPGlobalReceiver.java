/*
 * Watches connectivity broadcasts through one registered receiver instance. When the network comes
 * up it refreshes config or data, and when the network type changes it tells the registered
 * listeners. register records the current type and registers the singleton, and onReceive compares
 * each new type with the last one.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.config.AdConfigManager;
import com.bytedance.sdk.dp.core.data.DrawDataManager;
import com.bytedance.sdk.dp.proguard.draw.AdDataManager;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 监听网络变化
 */
public class DPGlobalReceiver extends BroadcastReceiver {
    private static DPGlobalReceiver instance;
    private static int networkType = 0;

    /**
     * Stays true until the first onReceive. CONNECTIVITY_ACTION is a sticky broadcast delivered
     * right after registration, and this flag keeps that first delivery from triggering a refresh.
     */
    private static AtomicBoolean firstChange = new AtomicBoolean(true);

    /**
     * A copy-on-write list, so notifying iterates a snapshot and an add or remove during a
     * callback does not disturb it.
     */
    private static List<SizeChangeListener> networkListeners = new CopyOnWriteArrayList<>();

    static {
        instance = new DPGlobalReceiver();
    }

    public static void register() {
        // Read before registering, so the first broadcast compares against the current type and
        // notifies only if the type differs.
        networkType = NetworkUtils.getNetworkType(InnerManager.getContext());
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            InnerManager.getContext().registerReceiver(instance, filter);
        } catch (Throwable e) {
        }
    }

    public static void removeListener(SizeChangeListener listener) {
        if (listener != null) {
            networkListeners.remove(listener);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int lastType = networkType;
            networkType = NetworkUtils.getNetworkType(InnerManager.getContext());
            // Only a positive type after the first broadcast triggers work. With no token the ad
            // config is fetched again; otherwise the draw data and ad data are reloaded.
            if (networkType > 0 && !firstChange.get()) {
                if (TextUtils.isEmpty(AdConfigManager.getInstance().getToken())) {
                    AdConfigManager.getInstance().update();
                } else {
                    DrawDataManager.getInstance().refresh();
                    AdDataManager.getInstance().reload();
                }
            }
            if (networkType != lastType) {
                if (networkListeners != null) {
                    Iterator<SizeChangeListener> iterator = networkListeners.iterator();
                    while (iterator.hasNext()) {
                        // Each listener's exception is swallowed, so the remaining listeners are
                        // still notified.
                        try {
                            SizeChangeListener listener = iterator.next();
                            if (listener != null) {
                                listener.onSizeChanged(lastType, networkType);
                            }
                        } catch (Throwable e) {

                        }
                    }
                }
            }

        }
        // Cleared on every broadcast, including ones with another action.
        firstChange.set(false);
    }

    public static void addListener(SizeChangeListener listener) {
        // A listener already present is not added twice, and null is ignored.
        if (listener != null && !networkListeners.contains(listener)) {
            networkListeners.add(listener);
        }
    }
}
