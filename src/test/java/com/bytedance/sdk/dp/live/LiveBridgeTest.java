/*
 * Robolectric tests of the live bridge. DPLiveInnerBridge is the LiveBridge the SDK returns from
 * DPSdkImpl.liveBridge() once DPSdk.init gets a live config. The name ordering matters because the
 * gating test must see a bridge before any init in this process, while every later test calls
 * startedBridge and so inits again. The assertions rely on return values, listener calls and
 * messages logged under the LivePlugin tag.
 */
package com.bytedance.sdk.dp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.internal.bridge.LiveBridge;
import com.bytedance.sdk.dp.internal.bridge.PreviewCover;
import com.bytedance.sdk.dp.sdk_init.DPSdkImpl;

/** The content SDK loads the live bridge by name and calls it; the first test runs before any init. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LiveBridgeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A host inits the SDK with a live config: the SDK starts its live bridge. */
    private LiveBridge startedBridge() {
        // An empty LiveConfig is enough here. Init must have succeeded synchronously before
        // liveBridge() is read.
        DPSdk.init(context, "SDK_Setting.json", new DPSdkConfig.Builder().liveConfig(new DPSdkConfig.LiveConfig()).build());
        assertTrue(DPSdk.isInitSuccess());
        return DPSdkImpl.liveBridge();
    }

    @Test
    public void beforeInitEveryViewCallIsGatedThenInitStartsThePlugin() {
        LiveBridge bridge = new DPLiveInnerBridge();
        assertFalse(bridge.isLive());
        assertFalse(bridge.isLiveInitialized());
        // Before init, the view getters return null and refreshFollowListView returns without
        // throwing.
        assertNull(bridge.getFollowListView("feed"));
        assertNull(bridge.makePreviewCoverView(context, "feed", "click"));
        bridge.refreshFollowListView();

        bridge = startedBridge();
        assertTrue(bridge.isLive());
        assertTrue(bridge.isLiveInitialized());
        assertTrue(bridge.isLiveInited());
        // Even after start, getLiveCardView is expected to return null for these arguments.
        assertNull(bridge.getLiveCardView(context, 1, 1));
        bridge.onTokenRefresh();
    }

    @Test
    public void enterRoomGoesToThePluginsRoomService() {
        startedBridge().enterRoomWithDraw();
        // Entering the room is only observable through the log, so the test searches the
        // LivePlugin tag for the exact message.
        assertTrue(ShadowLog.getLogsForTag("LivePlugin").stream().anyMatch(log -> log.msg.equals("enter room")));
    }

    @Test
    public void theFollowListReportsToTheListenersOfTheLastViewHandedOut() {
        LiveBridge bridge = startedBridge();
        View view = bridge.getFollowListView("feed");
        assertNotNull(view);
        List<Boolean> empty = new ArrayList<>();
        // Both listeners append to one list: the empty listener adds its flag and an error adds
        // false. A single true therefore means the refresh reported an empty list and no error.
        bridge.setFollowListViewEmptyListener(empty::add);
        bridge.setFollowListViewErrorListener(error -> empty.add(false));
        bridge.refreshFollowListView();
        assertEquals(List.of(true), empty);
    }

    @Test
    public void thePreviewCoverShowsItsStreamAndReportsDislike() {
        PreviewCover cover = startedBridge().makePreviewCoverView(context, "feed", "click");
        List<Void> disliked = new ArrayList<>();
        cover.setDislikeCallback(disliked::add);
        // The stream JSON is expected to become the cover view's tag, and a long click to count as
        // one dislike.
        cover.startStream("{\"stream\":\"live-1\"}");
        cover.show();
        assertEquals(View.VISIBLE, cover.getView().getVisibility());
        assertEquals("{\"stream\":\"live-1\"}", cover.getView().getTag());
        cover.getView().performLongClick();
        assertEquals(1, disliked.size());
        // release hides the view by setting it GONE; the view object itself is still returned.
        cover.release();
        assertEquals(View.GONE, cover.getView().getVisibility());
    }
}
