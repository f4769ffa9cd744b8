/*
 * Robolectric tests of content SDK start-up through AdSdkManager. After init and a drained main
 * looper, the manager is ready, DPSdk reports success and the bundled implementation runs instead
 * of a plugin. The tests also check the config bundle the plugin fetch is asked with, and that a
 * reported plugin failure keeps the bundled SDK in place.
 */
package com.bytedance.sdk.dp.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.dkkapp.utils.AdSdkManager;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

@RunWith(RobolectricTestRunner.class)
public class ContentSdkInitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initReportsOnceToEachCallerAndRunsTheBundledImplementation() {
        AdSdkManager.getInstance().init(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdSdkManager.getInstance().isReady);
        assertTrue(DPSdk.isInitSuccess());
        assertFalse(DPSdkInitHelper.isRunningPlugin());
        assertFalse(DPSdkInstance.getInstance().hasLiveConfig());

        List<String> results = new ArrayList<>();
        // A second DPSdk.init, made when the SDK is already up, is expected to answer its own
        // listener exactly once and with success.
        DPSdk.init(app, "SDK_Setting_5204405.json", new DPSdkConfig.Builder()
                .initListener((ok, msg) -> results.add(ok + " " + msg)).build());
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("true"));
    }

    @Test
    public void thePluginFetchIsAskedForTheSdkVersionAndSiteAndAFailedLoadKeepsTheBundledSdk() {
        AdSdkManager.getInstance().init(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        // config() is the bundle the plugin fetch is asked with: the bundled SDK version, a plugin
        // version and the app id.
        Bundle config = DPSdkInstance.getInstance().config();
        assertEquals("3.8.0.4", config.getString("sdk_version"));
        assertEquals("0.0.0.0", config.getString("plugin_version"));
        assertEquals("5204405", config.getString("app_id"));

        Bundle failure = new Bundle();
        failure.putInt("code", 7);
        // Simulates the plugin loader reporting event 1001 with a failure bundle carrying code 7.
        // Afterwards init must still count as successful and the bundled implementation must stay
        // in use.
        DPSdkInstance.getInstance().onPluginListener(1001, null, null, failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DPSdk.isInitSuccess());
        assertFalse(DPSdkInitHelper.isRunningPlugin());
    }
}
