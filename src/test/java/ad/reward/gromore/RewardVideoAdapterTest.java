/*
 * Tests the rewarded-video adapter under Robolectric: two preload slots, load retries, a show that
 * tops up the other slot, and the path where nothing is ready. The callback and the listener
 * record every event into heard as short strings, so each test compares one ordered list. Event
 * logs are read back through ShadowLog under the collector's tag and filtered by prefix. The
 * adapter is a shared singleton, so emptySlots clears both slots and both loading flags before
 * each test; otherwise state from one test would reach the next.
 */
package ad.reward.gromore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ad.reward.gromore.video.listener.RewardAdCallback;
import ad.reward.gromore.video.listener.RewardAdListener;
import cn.xngapp.lib.collect.EventCollector;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdapterTest {
    /**
     * The singleton itself; its slots and flags outlive a single test, which is why the Before
     * step resets them.
     */
    private final RewardVideoAdapter adapter = RewardVideoAdapter.INSTANCE;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    private final RewardAdCallback callback = new RewardAdCallback() {
        @Override public void onAdLoaded(String ecpm, String unitId) { heard.add("loaded " + ecpm + " " + unitId); }
        @Override public void onLoadFail(String code, String message) { heard.add("fail " + code); }
    };

    private final RewardAdListener listener = new RewardAdListener() {
        @Override public void onNotReady() { heard.add("notReady"); }
        @Override public void onShowStart(String unitId) { heard.add("start " + unitId); }
        @Override public void onAdClick(String unitId) { heard.add("click"); }
        // Records only whether the transaction id is non-empty, so the tests never depend on its
        // value.
        @Override public void onRewardVerify(String transId) { heard.add("verify " + !transId.isEmpty()); }
        @Override public void onAdClosed(String unitId, double ecpm) { heard.add("closed " + unitId + " " + ecpm); }
        @Override public void onAdShow(String unitId, double ecpm, int slot) { heard.add("show " + unitId + " " + slot); }
        @Override public void onAdError(String code, String message) { heard.add("error"); }
    };

    @Before
    public void emptySlots() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.setFirstRewardAd(null);
        adapter.setSecondRewardAd(null);
        adapter.setFirstLoading(false);
        adapter.setSecondLoading(false);
    }

    /**
     * Returns the messages logged under EventCollector.TAG that start with the prefix, such as
     * "load " or "play ".
     */
    private static List<String> events(String prefix) {
        return ShadowLog.getLogsForTag(EventCollector.TAG).stream().map(l -> l.msg)
                .filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void preloadsBothSlotsAndRetriesAFailedLoadTwice() {
        adapter.loadFirstRewardAd(activity, "unit_1", "home", "100001", callback);
        adapter.loadSecondRewardAd(activity, "unit_2", "home", "100001", callback);
        // Both preloads report ecpm 0 with their unit ids, in call order, before the loads return.
        assertEquals(List.of("loaded 0 unit_1", "loaded 0 unit_2"), heard);
        assertTrue(adapter.getFirstRewardAd().isReady() && adapter.getSecondRewardAd().isReady());
        // The load also stored the ecpm as text; it reads back as "0.0" because the value was a
        // double.
        assertEquals("0.0", AbConfigReader.getString("video_ad_ecpm"));

        heard.clear();
        adapter.setFirstRewardAd(null);
        // An empty unit id fails. With two retries this logs three failed loads but only one fail
        // callback (code 40001), and the loading flag ends cleared.
        adapter.loadFirstRewardAd(activity, "", "home", "100001", callback);
        assertEquals(List.of("fail 40001"), heard);
        assertEquals(3, events("load ").stream().filter(m -> m.contains("status=failed")).count());
        assertFalse(adapter.getFirstLoading());
    }

    @Test
    public void showsAReadyVideoThroughRewardAndCloseAndTopsUpTheOtherSlot() {
        // A null callback: loading must work without one.
        adapter.loadSecondRewardAd(activity, "unit_2", "home", "100001", null);
        // The second slot's load stored its trace id under ad_trace_id1. The first slot's key is
        // then set to a stale value, so the show event below must carry the second slot's trace.
        String secondTrace = AbConfigReader.getString("ad_trace_id1");
        AbConfigReader.put("ad_trace_id", "stale_first_trace");

        assertTrue(adapter.showRewardVideo(activity, "unit_2", "home", "task_box", "100001", listener));
        // Drains the main looper so the posted callbacks up to the close have run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // The slot given to onAdShow is 1 for the second slot, and the verify step saw a non-empty
        // transaction id.
        assertEquals(List.of("start unit_2", "show unit_2 1", "verify true", "closed unit_2 0.0"), heard);
        assertTrue("the first slot was topped up", adapter.getFirstRewardAd().isReady());
        assertFalse(adapter.getSecondRewardAd().isReady());

        assertTrue(events("show ").stream().anyMatch(m -> m.contains("status=success") && m.contains("trace_id=" + secondTrace)));
        List<String> plays = events("play ");
        assertEquals(1, plays.size());
        // Exactly one play event is logged, and it reports a zero duration.
        assertTrue(plays.get(0), plays.get(0).contains("duration=0"));
    }

    @Test
    public void withNothingReadyItSaysSoAndLoadsBothSlots() {
        // With both slots empty, the show returns false, tells the listener notReady, toasts, and
        // starts loading both slots.
        assertFalse(adapter.showRewardVideo(activity, "unit_1", "home", "task_box", "100001", listener));
        assertEquals(List.of("notReady"), heard);
        assertEquals("视频准备中，请稍后再试~", ShadowToast.getTextOfLatestToast());
        assertTrue(adapter.getFirstRewardAd().isReady() && adapter.getSecondRewardAd().isReady());
    }
}
