/*
 * Tests cover the SDK's handling of CONNECTIVITY_ACTION broadcasts: which managers log work on
 * each one, and which network-type changes DPGlobalReceiver passes to registered
 * SizeChangeListeners. connect() sets the active network, clears the log, sends the broadcast and
 * idles the main looper, so the receiver has run before the INFO logs are read back as "tag.msg"
 * strings.
 */
package com.bytedance.sdk.dp.host.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.garbevel.dkkapp.utils.AdSdkManager;
import com.bytedance.sdk.dp.core.config.AdConfigManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

    private List<String> connect(NetworkInfo network) {
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ShadowLog.clear();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The app's own start may post on its event bus at any time; only the SDK's logs count here.
        return ShadowLog.getLogs().stream().filter(log -> log.type == android.util.Log.INFO && !log.tag.contains("LiveEventBus"))
                .map(log -> log.tag + "." + log.msg).collect(Collectors.toList());
    }

    @Test
    public void theSdksNetworkWatcherReloadsWhenConnectedAndTellsListenersOfTypeChanges() {
        AdSdkManager.getInstance().init(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdSdkManager.getInstance().isReady);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Its logs are dropped; it only brings the receiver up to date with the current network
        // before any listener is added.
        connect(connectivity.getActiveNetworkInfo());
        List<String> changes = new ArrayList<>();
        SizeChangeListener listener = new SizeChangeListener() {
            @Override
            public void onSizeChanged(int from, int to) {
                changes.add(from + ">" + to);
            }
        };
        DPGlobalReceiver.addListener(listener);
        // The same listener is registered twice; the final list still holds one entry per change.
        DPGlobalReceiver.addListener(listener);
        int mobile = NetworkUtils.getNetworkType(app);

        // With no token a connected broadcast only updates the ad config; with a token it
        // refreshes draw data and then reloads ads, in that order.
        AdConfigManager.getInstance().setToken(null);
        assertEquals(List.of("AdConfigManager.update"), connect(wifi));
        AdConfigManager.getInstance().setToken("token");
        assertEquals(List.of("DrawDataManager.refresh", "AdDataManager.reload"), connect(wifi));
        // With no network nothing is logged, and listeners see the type go to 0.
        assertEquals(List.of(), connect(null));
        DPGlobalReceiver.removeListener(listener);
        connect(wifi);
        // Trace: mobile to wifi, a repeated wifi broadcast adds nothing, wifi to 0, then the
        // removed listener misses the last reconnect, leaving exactly two entries.
        assertEquals(List.of(mobile + ">" + NetworkUtils.getNetworkType(app), NetworkUtils.getNetworkType(app) + ">0"), changes);
    }
}
