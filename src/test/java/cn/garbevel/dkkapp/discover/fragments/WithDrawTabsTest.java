/*
 * Runs MainActivity's withdraw and task tabs against TestServer for a logged-in user whose balance
 * comes from real presenter calls. Before each test, a login request is posted with a code built
 * from the session's mid, and the result is saved into UserSession, so later requests run as that
 * user. Earnings come from openTreasureBoxes (ten gold-red fetches) or answerFifty (fifty
 * answers). The tests wait with TestServer.await on counters filled by callbacks. launch builds,
 * shows and settles the activity, and click performs a click and drains the main looper. The 600
 * ms sleeps space guarded clicks from the clicks before them. Amounts on the server are in
 * ten-thousandths of a yuan, so 3000 is 0.3 yuan.
 */
package cn.garbevel.dkkapp.discover.fragments;

import static cn.garbevel.dkkapp.testing.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.GoldRedBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.main.MainActivity;
import cn.garbevel.dkkapp.me.SettingsActivity;
import cn.garbevel.dkkapp.me.bean.WxLoginBean;
import cn.garbevel.dkkapp.me.h.WxLoginRequest;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.signin.WithDrawRecordActivity;
import cn.garbevel.dkkapp.testing.TestServer;
import cn.garbevel.dkkapp.widget.dialog.ActionDialog;
import cn.garbevel.dkkapp.widget.dialog.WithdrawSuccessDialog;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import com.bytedance.sdk.dp.sdk_init.DPSdkImpl;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class WithDrawTabsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * A presenter of the test's own, separate from the screens' presenters, used to create
     * earnings and withdrawals on the server.
     */
    private final DiscoverPresenter presenter = new DiscoverPresenter();

    @Before
    public void loggedIn() {
        settle();
        AtomicReference<WxLoginBean> bean = new AtomicReference<>();
        new WxLoginRequest("wx-" + UserSession.getMid(), null, null, new NetCallback<WxLoginBean>() {
            @Override public void onSuccess(WxLoginBean data) { bean.set(data); }
            // An error fails the test at once, instead of leaving await waiting.
            @Override public void onFailure(HttpTask task, ErrorMessage errorMessage) { throw new AssertionError(errorMessage); }
        }).runPost();
        // Blocks until onSuccess has stored the bean.
        TestServer.await(() -> bean.get() != null);
        UserSession.saveLoginData(bean.get().getData());
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        activity = controller.get();
        settle();
    }

    /** Ten treasure boxes: 0.95 yuan in packets, ten videos watched. */
    private void openTreasureBoxes() {
        // An array so the anonymous callback can change the count.
        int[] boxes = {0};
        for (int i = 0; i < 10; i++) {
            // Each box is fetched with its own transaction id, trans0 to trans9.
            presenter.fetchGoldRed("unit", "trans" + i, 0, new DiscoverPresenter.ResultCallback<GoldRedBean>() {
                @Override public void onSuccess(GoldRedBean data) { boxes[0]++; }
                @Override public void onError(String msg) { throw new AssertionError(msg); }
            });
        }
        TestServer.await(() -> boxes[0] == 10);
    }

    /** Fifty right answers: at least 0.5 yuan, and no video watched. */
    private void answerFifty() {
        int[] done = {0};
        presenter.setAnswerListener(new DiscoverPresenter.AnswerCallback() {
            @Override public void onSuccess(cn.garbevel.dkkapp.discover.bean.AnswerBean data, boolean isFirst) { done[0]++; }
            @Override public void onError(String msg) { throw new AssertionError(msg); }
        });
        // false is passed on every call; each success counts one.
        for (int i = 0; i < 50; i++) presenter.fetchAnswer(false);
        TestServer.await(() -> done[0] == 50);
    }

    private View page(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) page(id)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the tab and settles, then finds the withdraw fragment among the activity's fragments;
     * get throws if none was added.
     */
    private WithDrawFragment openWithdrawTab() {
        click(page(R.id.tv_withdraw));
        settle();
        return (WithDrawFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WithDrawFragment).findFirst().get();
    }

    @Test
    public void withdrawTabShowsTheUserBalanceAndItems() {
        openTreasureBoxes();
        launch();
        openWithdrawTab();
        // The ten boxes give 0.95; the grid has four items, the first worth 0.3.
        assertEquals("0.95", text(R.id.tv_free_money));
        assertEquals("等级 Lv.1", text(R.id.tv_level_num));
        RecyclerView grid = (RecyclerView) page(R.id.withdraw_red_list);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("0.3", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void theTabShownAgainAfterEarningInTheFeedShowsTheServersBalance() {
        openTreasureBoxes();
        launch();
        openWithdrawTab();
        assertEquals("0.95", text(R.id.tv_free_money));
        click(page(R.id.tv_find));
        AbConfigReader.put("force_look_video", false);
        DPSdkImpl.lastDraw().params.mListener.onDPVideoPlay(Map.of("group_id", "g1")); // a video answered in the feed
        settle();
        int packet = AbConfigReader.getInt("account_red_num");
        // Above 9500, because the answer reward is added on top of the 0.95 yuan (9500).
        assertTrue(packet > 9500);
        openWithdrawTab();
        // The tab, shown again, matches the stored packet; for example, 9700 shows as 0.97.
        assertEquals(String.format("%.2f", packet / 10000f), text(R.id.tv_free_money));
    }

    /** Ten boxes opened, then the withdraw tab, ready for a guarded click. */
    private void openWithdrawTabAfterTenBoxes() throws InterruptedException {
        openTreasureBoxes();
        launch();
        openWithdrawTab();
        // Spaces the next click 600 ms from the tab click.
        Thread.sleep(600);
    }

    private void withdrawTheFirstItemAfterTenBoxes() throws InterruptedException {
        openWithdrawTabAfterTenBoxes();
        click(page(R.id.btn_withdraw_now));
        settle();
    }

    @Test
    public void withdrawingTheSelectedItemPaysAndShowsTheResult() throws InterruptedException {
        withdrawTheFirstItemAfterTenBoxes();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof WithdrawSuccessDialog);
        // The dialog names the 0.30 paid, and the balance drops from 0.95 to 0.65.
        assertTrue(((TextView) result.findViewById(R.id.tv_title)).getText().toString().contains("0.30"));
        assertEquals("0.65", text(R.id.tv_free_money));
        // The server recorded amount 3000, which is 0.3 yuan.
        assertEquals(3000, (int) TestServer.get().withdrawals().get(0).get("amount"));
        RecyclerView grid = (RecyclerView) page(R.id.withdraw_red_list);
        assertEquals("已提现", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_status_des)).getText().toString());
    }

    @Test
    public void aWithdrawResultThatArrivesAfterTheUserLeftIsTakenWithoutADialog() throws InterruptedException {
        openWithdrawTabAfterTenBoxes();
        // Clicked without draining the looper and then destroyed, so the result arrives with no
        // live activity; the server still records the withdrawal.
        page(R.id.btn_withdraw_now).performClick();
        controller.pause().stop().destroy(); // the user leaves before the result arrives
        settle();
        assertEquals(3000, (int) TestServer.get().withdrawals().get(0).get("amount"));
    }

    @Test
    public void aWithdrawalSentToReviewSaysSoAndListsAsInReview() throws InterruptedException {
        // For this test, withdrawals of 3000 or more go to review; the finally block restores the
        // limit so later tests are paid at once.
        TestServer.get().auditFrom(3000);
        try {
            withdrawTheFirstItemAfterTenBoxes();
        } finally {
            TestServer.get().auditFrom(Integer.MAX_VALUE);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActionDialog);
        Thread.sleep(600);
        click(page(R.id.tv_record));
        // Starts the record screen from the intent the tab fired.
        WithDrawRecordActivity list = Robolectric.buildActivity(WithDrawRecordActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView rows = list.findViewById(R.id.record_list);
        assertEquals("审核中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status_des)).getText().toString());
        assertEquals("红包提现", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aWithdrawalTheServerRefusesIsReported() throws InterruptedException {
        answerFifty();
        launch();
        openWithdrawTab();
        String balance = text(R.id.tv_free_money);
        RecyclerView grid = (RecyclerView) page(R.id.withdraw_red_list);
        // The second item is 0.5 yuan; fifty answers earn without videos, so the server refuses
        // and names the missing count.
        click(grid.getChildAt(1)); // 0.5 yuan needs three videos the user has not watched
        Thread.sleep(600);
        click(page(R.id.btn_withdraw_now));
        settle();
        assertEquals("还需观看3个视频", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the shown balance unchanged.
        assertEquals(balance, text(R.id.tv_free_money));
    }

    @Test
    public void recordsAndSettingsOpenFromTheTab() throws InterruptedException {
        openTreasureBoxes();
        presenter.requestWithDraw(1); // 0.3 yuan, paid at once
        settle();
        launch();
        openWithdrawTab();
        Thread.sleep(600);
        click(page(R.id.tv_record));
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithDrawRecordActivity.class.getName(), records.getComponent().getClassName());
        Thread.sleep(600);
        click(page(R.id.cl_header));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        WithDrawRecordActivity list = Robolectric.buildActivity(WithDrawRecordActivity.class, records).setup().get();
        settle();
        RecyclerView rows = list.findViewById(R.id.record_list);
        // Only the one paid withdrawal is listed, shown as 0.3元.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("提现到账", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status_des)).getText().toString());
        assertEquals("0.3元", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void taskTabListsTheWithdrawTasksWithProgress() {
        openTreasureBoxes();
        launch();
        click(page(R.id.tv_task));
        settle();
        RecyclerView tasks = (RecyclerView) page(R.id.task_list);
        // Four tasks are listed. The first can be claimed after ten boxes, the fourth still needs
        // work, and clicking the first shows the withdraw tab.
        assertEquals(4, tasks.getAdapter().getItemCount());
        View first = tasks.getChildAt(0);
        assertEquals("领取", ((TextView) first.findViewById(R.id.btn_go)).getText().toString());
        assertEquals("0.3元", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        tasks.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("去完成", ((TextView) tasks.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_go)).getText().toString());
        click(first.findViewById(R.id.btn_go));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WithDrawFragment && !f.isHidden()));
    }
}
