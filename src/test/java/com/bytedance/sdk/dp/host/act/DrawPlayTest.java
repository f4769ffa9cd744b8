/*
 * Tests check how DPDrawPlayActivity's static launch methods fill the params and args of the
 * DrawPageHolder.DrawFragment it hosts, and that page lifecycle states reach the host's draw
 * listener. Each launch method records an intent on the shadow application; next() takes that
 * intent and runs setup so the fragment is attached in ttdp_draw_play_frame. The listener field
 * appends every DPPageState, in order, to the shared states list, which the second test clears
 * before its last check.
 */
package com.bytedance.sdk.dp.host.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import cn.garbevel.dkkapp.utils.AdSdkManager;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.core.model.AuthorInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.author.AuthorCallback;
import com.bytedance.sdk.dp.proguard.draw.DrawPageHolder;

@RunWith(RobolectricTestRunner.class)
public class DrawPlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this list starts empty in each one.
     */
    private final List<DPPageState> states = new ArrayList<>();
    private final IDPDrawListener listener = new IDPDrawListener() {
        @Override
        public void onDPPageStateChanged(DPPageState state) {
            states.add(state);
        }
    };

    @Before
    public void startSdk() {
        AdSdkManager.getInstance().init(app, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<DPDrawPlayActivity> next() {
        // Reads the intent queued by the last launch, so it must be called once after each launch
        // call.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DPDrawPlayActivity.class, started).setup();
    }

    private static DrawPageHolder.DrawFragment page(DPDrawPlayActivity activity) {
        // The cast assumes the frame holds a DrawFragment; any other fragment throws
        // ClassCastException.
        return (DrawPageHolder.DrawFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ttdp_draw_play_frame);
    }

    @Test
    public void aLaunchedDrawPageShowsItsVideosFullScreenAndReportsItsStates() {
        AuthorInfo item = new AuthorInfo();
        IDPAdListener ads = new IDPAdListener() {
        };
        // The test checks only some of these arguments: the ad id, ad listener, padding,
        // common-params map and the true flag; "native-1" and "feed" are passed but never
        // asserted.
        DPDrawPlayActivity.launchWithParamsMap(item, "ad-1", "native-1", "feed", listener, ads, 12f, Map.of("k", "v"), true);
        ActivityController<DPDrawPlayActivity> controller = next();
        DrawPageHolder.DrawFragment page = page(controller.get());
        assertEquals("ad-1", page.params.mAdCodeId);
        assertSame(ads, page.params.mAdListener);
        assertTrue(page.params.mDisableLuckView);
        assertEquals(12f, page.params.mReportTopPadding, 0f);
        // This launch path sets from to 5, while launchFromList gives 2.
        assertEquals(5, page.args.from);
        assertSame(item, page.args.item);
        assertEquals(Map.of("k", "v"), page.args.commonParams);
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // setup() already produced create, start and resume; pause, stop and destroy add the other
        // three, so all six arrive in lifecycle order.
        controller.pause().stop().destroy();
        assertEquals(List.of(DPPageState.ON_CREATE, DPPageState.ON_START, DPPageState.ON_RESUME, DPPageState.ON_PAUSE,
                DPPageState.ON_STOP, DPPageState.ON_DESTROY), states);
        // Destroy is expected to log "clear" plus the params' hashCode under AdCacheManager, tying
        // the cache cleanup to this page's params.
        assertTrue(ShadowLog.getLogsForTag("AdCacheManager").stream().anyMatch(log -> log.msg.equals("clear " + page.params.hashCode())));
    }

    @Test
    public void theFeedsConfigWinsOverTheLaunchAndAStartWithoutALaunchCloses() {
        AuthorCallback config = new AuthorCallback() {
            @Override public String getScene() { return "author"; }
            @Override public String getAdCodeId() { return "ad-2"; }
            @Override public IDPDrawListener getDrawListener() { return listener; }
            @Override public boolean isHideFollow() { return true; }
        };
        // The offset argument 3 shows up as args.offset; the ad id, scene and hide-follow flag are
        // checked against the callback's values.
        DPDrawPlayActivity.launchFromList(List.of(new AuthorInfo()), "extra", config, 3, null, null);
        DrawPageHolder.DrawFragment page = page(next().get());
        assertEquals("ad-2", page.params.mAdCodeId);
        assertEquals("author", page.args.scene);
        assertTrue(page.params.mHideFollow);
        assertEquals(2, page.args.from);
        assertEquals(3, page.args.offset);

        IDPAdListener hostAds = new IDPAdListener() { };
        // Builder values are copied into the page params: adOffset 4 becomes mAdOffset 4, and both
        // flags are set.
        DPDrawPlayActivity.launchWithDrawParams(DPWidgetDrawParams.obtain().adCodeId("ad-3").adOffset(4).listener(listener)
                .adListener(hostAds).hideFollow(true).setDisableLuckView(true), null);
        page = page(next().get());
        assertEquals("ad-3", page.params.mAdCodeId);
        assertEquals(4, page.params.mAdOffset);
        assertSame(hostAds, page.params.mAdListener);
        assertTrue(page.params.mHideFollow && page.params.mDisableLuckView);

        // Clearing first makes the check below see only the bare launch's states.
        states.clear();
        // Without launch extras the activity finishes during setup and never calls the listener.
        DPDrawPlayActivity bare = Robolectric.buildActivity(DPDrawPlayActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals(List.of(), states);
    }
}
