/*
 * Runs MainActivity's home feed against TestServer and checks the draw-video widget, its restart
 * after a failed init, and the per-video rewards. Each test settles before and after launching, so
 * start-up requests have answered. play then calls the video-play listener the feed gave the
 * content SDK and settles again, so the reward requests finish. Rewards are read from
 * AbConfigReader, where the account packet is held in ten-thousandths of a yuan, so 200 shows as
 * +0.02元.
 */
package cn.garbevel.dkkapp.discover.fragments;

import static cn.garbevel.dkkapp.testing.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.sdk.dp.sdk_init.DPSdkImpl;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.main.MainActivity;
import cn.garbevel.dkkapp.widget.dialog.RedPacketRewardDialog;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // Lets the app's start-up requests finish before the activity is built.
        settle();
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
    }

    /** Plays the content SDK's part: a video of the given group starts playing. */
    private void play(String group) {
        // The most recently built draw widget; its params carry the feed's listener.
        DPSdkImpl.lastDraw().params.mListener.onDPVideoPlay(Map.of("group_id", group));
        settle();
    }

    private String popupCoins() {
        // The latest popup window known to the application shadow, which the reward popup is
        // expected to be.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return ((TextView) popup.getContentView().findViewById(R.id.reward_popup_coin_text)).getText().toString();
    }

    @Test
    public void feedLoadsAndAFailedInitIsRetried() {
        DPSdkImpl.DrawWidget first = DPSdkImpl.lastDraw();
        assertNotNull(first);
        assertNotNull(first.getFragment().getView());
        assertEquals(first.getFragment(), getChildFragment());

        LiveEventBus.get("DP_INIT_SUCCESS").post(false); // the SDK reports a failed init: the page starts it again
        shadowOf(Looper.getMainLooper()).idle();
        // The retry view stays gone because the page restarts the SDK itself, and a new draw
        // widget replaces the first in draw_container.
        assertEquals(View.GONE, activity.findViewById(R.id.play_retry).getVisibility());
        assertNotSame(first, DPSdkImpl.lastDraw());
        assertEquals(DPSdkImpl.lastDraw().getFragment(), getChildFragment());
    }

    private androidx.fragment.app.Fragment getChildFragment() {
        MusicFragment home = (MusicFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MusicFragment).findFirst().get();
        return home.getChildFragmentManager().findFragmentById(R.id.draw_container);
    }

    @Test
    public void anAnsweredVideoEarnsTheAnswerRewardWithItsPopup() {
        // Off, so an answered video pays directly instead of opening the forced-video dialog.
        AbConfigReader.put("force_look_video", false);
        play("g1");
        int packet = AbConfigReader.getInt("account_red_num");
        // The answer reward lies between 100 and 300, that is 0.01 to 0.03 元.
        assertTrue(packet >= 100 && packet <= 300);
        assertEquals(String.format("+%.2f元", packet / 10000f), popupCoins());
        assertEquals(1, AbConfigReader.getInt("all_answer_num"));
        play("g1"); // the same video again earns nothing more
        assertEquals(packet, AbConfigReader.getInt("account_red_num"));
    }

    @Test
    public void forcedVideoDialogCountsGiveUpsAndTakeAllClaimsTheDoubleReward() throws InterruptedException {
        AbConfigReader.put("force_look_video", true);
        assertEquals(3, AbConfigReader.getInt("base_force_count")); // from the A/B config
        play("g1");
        RedPacketRewardDialog dialog = (RedPacketRewardDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // One give-up click is counted in base_give_click.
        dialog.findViewById(R.id.tv_give_up).performClick();
        assertEquals(1, AbConfigReader.getInt("base_give_click"));

        AbConfigReader.put("force_look_video", true); // the last answer set it from the server's flag
        play("g2");
        RedPacketRewardDialog again = (RedPacketRewardDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        int before = AbConfigReader.getInt("account_red_num");
        // Waits 600 ms so the dialog's guarded click is accepted.
        Thread.sleep(600);
        again.findViewById(R.id.layout_take_all).performClick();
        settle(); // the rewarded video plays through, then the double reward is claimed
        int doubled = AbConfigReader.getInt("account_red_num") - before;
        // At least 100 is gained, the popup shows exactly that gain, and the claim leaves the flag
        // false.
        assertTrue(String.valueOf(doubled), doubled >= 100);
        assertEquals(String.format("+%.2f元", doubled / 10000f), popupCoins());
        assertTrue(!AbConfigReader.getBoolean("force_look_video"));
    }

    @Test
    public void aVideoPastTheGiveUpLimitPlaysTheRewardedVideoAtOnce() {
        AbConfigReader.put("force_look_video", false);
        play("g1"); // an answer first, so there is a reward to double
        AbConfigReader.put("force_look_video", true);
        // Give-ups already at the limit of three read above from base_force_count.
        AbConfigReader.put("base_give_click", 3);
        int before = AbConfigReader.getInt("account_red_num");
        play("g2");
        // The give-up count resets to 0, and the balance grows without any dialog click.
        assertEquals(0, AbConfigReader.getInt("base_give_click"));
        assertTrue(AbConfigReader.getInt("account_red_num") > before);
    }
}
