/*
 * Robolectric test of TTVideoSettingManager. Its settings fetch waits for a device id from the
 * AppLogClient given to Env.setup. It then builds a settings JSON and hands it to every listener,
 * including listeners added afterwards.
 */
package com.prirovio.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirovio.common.applog.AppLogClient;
import com.prirovio.common.applog.IApplogObserver;
import com.prirovio.common.env.Env;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Test
    public void settingsAreFetchedAfterTheDeviceIdAndReachEveryListener() throws Exception {
        // The fake client stores observers instead of notifying them, so the test decides when the
        // device id arrives.
        List<IApplogObserver> waiting = new ArrayList<>();
        // A one-element array lets the fake client return an id that the test sets later.
        String[] deviceId = {""};
        Env.setup(RuntimeEnvironment.getApplication(), "5204405", "dkkapp", "china", new AppLogClient() {
            @Override public String getDeviceID() { return deviceId[0]; }
            @Override public void addDataObserver(IApplogObserver observer) { waiting.add(observer); }
        });
        List<JSONObject> early = new ArrayList<>();
        TTVideoSettingManager.addListener(early::add);

        TTVideoSettingManager.initSettings();
        // Three seconds of looper time pass without an id: exactly one observer is registered, and
        // the settings do not arrive yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("waits for the device id", 1, waiting.size());
        deviceId[0] = "device-42";
        // The id is set both on the client and in the loaded map, so either source gives
        // device-42.
        waiting.get(0).onDataLoaded(Map.of("did", "device-42"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(TTVideoSettingManager.isInitialized());
        JSONObject settings = TTVideoSettingManager.getSettingsJson();
        JSONObject query = settings.getJSONObject("query");
        // The app id string passed to Env.setup comes back in the query as the long aid, and the
        // region "china" comes back as cn-north-1.
        assertEquals(5204405L, query.getLong("aid"));
        assertEquals("device-42", query.getString("device_id"));
        assertEquals("cn-north-1", query.getString("region"));
        assertTrue(settings.getBoolean("force"));
        // A listener added before the fetch receives the same JSON object exactly once.
        assertEquals(List.of(settings), early);

        List<JSONObject> late = new ArrayList<>();
        // A listener added after the fetch is called at once with the stored settings.
        TTVideoSettingManager.addListener(late::add);
        assertEquals(List.of(settings), late);
    }
}
