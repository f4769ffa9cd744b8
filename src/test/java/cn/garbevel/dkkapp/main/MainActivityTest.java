/*
 * Drives MainActivity under Robolectric against the backend replacement, checking tabs, the
 * balance header, the treasure box, the lottery, ingot and daily withdraw boxes, the barrage, the
 * new-user dialog, tab jumps and the double-back exit. Server state is changed directly through
 * DiscoverPresenter or WxLoginRequest. The screen is then told to reload by posting true on
 * REFRESH_USER_MONEY_KEY and settling. Time-based behaviour runs on Robolectric's paused main
 * looper, advanced with idleFor, so countdowns and the barrage timer need no real waiting. Dialogs
 * are inspected through ShadowDialog and toasts through ShadowToast.
 */
package cn.garbevel.dkkapp.main;

import static cn.garbevel.dkkapp.testing.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.AnswerBean;
import cn.garbevel.dkkapp.discover.fragments.MusicFragment;
import cn.garbevel.dkkapp.discover.fragments.TaskFragment;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.main.bean.AutoJump;
import cn.garbevel.dkkapp.me.bean.WxLoginBean;
import cn.garbevel.dkkapp.me.h.WxLoginRequest;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.testing.TestServer;
import cn.garbevel.dkkapp.widget.BarrageView;
import cn.garbevel.dkkapp.widget.dialog.CloseOnlyDialog;
import cn.garbevel.dkkapp.widget.dialog.DailyTaskDialog;
import cn.garbevel.dkkapp.widget.dialog.LotteryDialog;
import cn.garbevel.dkkapp.widget.dialog.TreasureBoxDialog;
import cn.garbevel.dkkapp.widget.dialog.WeChatLoginDialog;
import cn.garbevel.dkkapp.widget.dialog.WithdrawDialog;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Launch waits until the start-up config has set this flag, so every test sees an activity
        // built on that config.
        TestServer.await(() -> AbConfigReader.getBoolean("base_is_open_ad")); // the start-up config the Application asked for
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        activity = controller.get();
        settle();
    }

    private androidx.fragment.app.Fragment shownPage() {
        // Fragments stay added and are switched by hiding, so the page on screen is the first
        // fragment that is not hidden. The result is null if all are hidden.
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().orElse(null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the next assertion sees the
        // new page or dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerRight(int times) {
        DiscoverPresenter presenter = new DiscoverPresenter();
        // An array slot lets the anonymous callback count replies. All fetchAnswer(false) calls
        // are sent first, and the wait ends only once every one of them has answered.
        int[] done = {0};
        presenter.setAnswerListener(new DiscoverPresenter.AnswerCallback() {
            @Override public void onSuccess(AnswerBean data, boolean isFirst) { done[0]++; }
            @Override public void onError(String msg) { throw new AssertionError(msg); }
        });
        for (int i = 0; i < times; i++) presenter.fetchAnswer(false);
        TestServer.await(() -> done[0] == times);
    }

    private void login() {
        AtomicReference<WxLoginBean> bean = new AtomicReference<>();
        // The login code is built from the current mid, and the returned data is saved into
        // UserSession before the test goes on.
        new WxLoginRequest("wx-code-" + UserSession.getMid(), null, null, new NetCallback<WxLoginBean>() {
            @Override public void onSuccess(WxLoginBean data) { bean.set(data); }
            @Override public void onFailure(HttpTask task, ErrorMessage errorMessage) { throw new AssertionError(errorMessage); }
        }).runPost();
        TestServer.await(() -> bean.get() != null);
        UserSession.saveLoginData(bean.get().getData());
    }

    @Test
    public void homeScreenSwitchesTabsAndAsksForLoginBeforeWithdraw() {
        assertTrue(shownPage() instanceof MusicFragment);
        assertEquals("提现", text(R.id.tv_withdraw));
        click(R.id.tv_task);
        assertTrue(shownPage() instanceof TaskFragment);
        // Before login, the withdraw tab opens the login dialog and the page stays on the task
        // tab.
        click(R.id.tv_withdraw);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WeChatLoginDialog);
        assertTrue(shownPage() instanceof TaskFragment);
    }

    @Test
    public void headerShowsBalanceAnswerProgressAndWhatIsLeftToEarn() {
        assertEquals("0.00元", text(R.id.tv_red_num));
        assertEquals("0/10", text(R.id.tv_answer_progress));
        // With a zero balance, the header shows the whole amount still to earn.
        assertEquals("再赚0.30元\n可提现0.3元", text(R.id.tv_needMoney));
        answerRight(2);
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
        settle();
        assertEquals("2/10", text(R.id.tv_answer_progress));
        int packet = AbConfigReader.getInt("account_red_num");
        assertTrue(packet >= 200);
        // The header divides the stored balance by 10000: for example, 200 gives 0.02, shown as
        // "0.02元".
        assertEquals(String.format("%.2f元", packet / 10000f), text(R.id.tv_red_num));
    }

    @Test
    public void treasureBoxOpensARewardedVideoThenPaysAndCountsDown() {
        // The box opens a TreasureBoxDialog. Tapping its layout_box pays out after settling,
        // crediting 500 to the red count and 300 to the gold count.
        click(R.id.iv_Box);
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box instanceof TreasureBoxDialog);
        settle();
        box.findViewById(R.id.layout_box).performClick();
        settle();
        assertEquals(500, AbConfigReader.getInt("account_red_num"));
        assertEquals(300, AbConfigReader.getInt("account_gold_num"));
        android.widget.PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // The popup shows the red amount converted the same way: 500 / 10000 = 0.05, so "+0.05元".
        assertEquals("+0.05元", ((TextView) popup.getContentView().findViewById(R.id.reward_popup_coin_text)).getText().toString());
        click(R.id.iv_Box);
        // A tap during the countdown only toasts the seconds left. Advancing the looper 121
        // seconds passes the countdown, and the next tap opens a new dialog instance instead of
        // the first one.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("秒后可领取宝箱奖励"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        click(R.id.iv_Box);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TreasureBoxDialog && ShadowDialog.getLatestDialog() != box);
    }

    @Test
    public void answerLotteryBoxWaitsForEnoughRightAnswers() {
        click(R.id.con_lottery);
        // With no right answers, the lottery box only toasts.
        assertEquals("再刷10个视频，可以提现哦~", ShadowToast.getTextOfLatestToast());
        answerRight(10);
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
        // Ten right answers plus the refresh event open the lottery by itself. The test dismisses
        // it and lets one second pass before tapping manually.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof LotteryDialog); // the lottery opens by itself once
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.con_lottery);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LotteryDialog);
        settle();
        // btn_draw sends the draw, and the idle that follows lets the wheel stop before the
        // refresh reloads the progress.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_draw).performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the wheel turns to the prize
        // The refresh after the draw reloads the progress, whose target has risen from 10 to 20.
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
        settle();
        assertEquals("10/20", text(R.id.tv_answer_progress)); // the next draw takes ten more
    }

    @Test
    public void ingotBoxNeedsLoginThenOpensTheIngotWithdraw() throws InterruptedException {
        click(R.id.con_l_gold);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WeChatLoginDialog);
        login();
        Thread.sleep(600); // a second tap within half a second counts as a double tap
        click(R.id.con_l_gold);
        Dialog ingots = ShadowDialog.getLatestDialog();
        assertTrue(ingots instanceof WithdrawDialog);
        settle();
        // tv_rate_1 is the current rate and is drawn in text_color_254, while tv_rate_1000 uses a
        // different color.
        TextView current = ingots.findViewById(R.id.tv_rate_1), next = ingots.findViewById(R.id.tv_rate_1000);
        assertEquals("10000:1", current.getText().toString());
        assertEquals(activity.getColor(R.color.text_color_254), current.getCurrentTextColor());
        assertTrue(next.getCurrentTextColor() != current.getCurrentTextColor());
    }

    @Test
    public void dailyWithdrawBoxCountsTodaysVideosAndOpensTheDailyTasks() {
        assertEquals("0/3", text(R.id.tv_today_right_progress));
        answerRight(2); // two videos answered in the feed
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
        settle();
        assertEquals("2/3", text(R.id.tv_today_right_progress));
        // Tapping the box opens the daily task dialog, and its progress text repeats today's
        // count.
        click(R.id.con_dayWith);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DailyTaskDialog);
        settle();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress)).getText().toString().contains("2/3"));
        ShadowDialog.getLatestDialog().dismiss();
        answerRight(2); // the first task needs three
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
        settle();
        assertEquals("3/3", text(R.id.tv_today_right_progress));
        // Reaching three right answers swaps the tips text for the withdraw prompt.
        assertEquals("立即提现", text(R.id.tv_right_tips));
    }

    @Test
    public void barrageShowsRecentWithdrawalsAndItsSwitchStopsIt() {
        DiscoverPresenter presenter = new DiscoverPresenter();
        int[] boxes = {0};
        for (int i = 0; i < 10; i++) {
            // Ten fetchGoldRed calls with distinct trans ids collect ten boxes of ingots before
            // fetchWithDrawGold turns them into a withdrawal.
            presenter.fetchGoldRed("unit", "trans" + i, 0, new DiscoverPresenter.ResultCallback<cn.garbevel.dkkapp.discover.bean.GoldRedBean>() {
                @Override public void onSuccess(cn.garbevel.dkkapp.discover.bean.GoldRedBean data) { boxes[0]++; }
                @Override public void onError(String msg) { throw new AssertionError(msg); }
            });
        }
        TestServer.await(() -> boxes[0] == 10);
        presenter.fetchWithDrawGold(); // the ingots become a withdrawal the barrage reports
        settle();
        // The activity is destroyed and rebuilt so that the new barrage loads a withdrawal list
        // that already includes this one.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();

        BarrageView barrage = activity.findViewById(R.id.barr_view);
        java.util.List<String> lines = new java.util.ArrayList<>();
        // Each line the barrage shows is a TextView child added to it, so the hierarchy listener
        // records the text of every line in order.
        barrage.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { lines.add(((TextView) child).getText().toString()); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9)); // a line every 8 seconds
        String line = lines.isEmpty() ? null : lines.get(0);
        assertNotNull(line);
        // The first line must start with "恭喜" and name the "元宝提现0.5元" withdrawal made above.
        assertTrue(line, line.startsWith("恭喜") && line.contains("元宝提现0.5元"));

        CheckBox toggle = activity.findViewById(R.id.check_barrage);
        // Checking the switch stores barrage_is_close as true and clears the shown lines. Sixteen
        // more seconds, two barrage periods, must then add no line.
        toggle.performClick();
        assertTrue(AbConfigReader.getBoolean("barrage_is_close"));
        assertEquals(0, barrage.getChildCount());
        int before = lines.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(before, lines.size());
    }

    @Test
    public void newUserDialogShowsOnceAtTheFirstHome() {
        // The CloseOnlyDialog was shown during launch, and show_new_user_dialog is true
        // afterwards.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CloseOnlyDialog));
        assertTrue(AbConfigReader.getBoolean("show_new_user_dialog"));
    }

    @Test
    public void autoJumpEventSwitchesTheTab() {
        AutoJump jump = new AutoJump();
        jump.setIndex(1);
        // An AutoJump with index 1 posted on update_main_bottom_jump selects the task tab and
        // makes task_line visible.
        LiveEventBus.get("update_main_bottom_jump").post(jump);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownPage() instanceof TaskFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.task_line).getVisibility());
    }

    @Test
    public void backTwiceExits() {
        // The first back press only toasts double_exit; a second press right after it finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.double_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
