/*
 * Drives the app's dialogs against the shared test backend and checks the figures they show and
 * what their listeners report. Every test starts with a new device mid in config and a bare
 * activity to host the dialogs. Listener calls are appended to heard in order, so most tests end
 * by comparing that list. Dialogs that load from the server get a settle after show, so their
 * requests answer before their text is read. The presenter sends answer, box and task requests
 * that change what the server reports to the dialogs built afterwards.
 */
package cn.garbevel.dkkapp.widget.dialog;

import static cn.garbevel.dkkapp.testing.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.AnswerBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.signin.WithDrawRecordActivity;
import cn.garbevel.dkkapp.testing.TestServer;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * Shared by every listener in a test; JUnit makes a new instance for each test, so it starts
     * empty.
     */
    private final List<Object> heard = new ArrayList<>();
    private final DiscoverPresenter presenter = new DiscoverPresenter();

    @Before
    public void setUp() {
        // Registers a new device and waits for its mid before any dialog sends a request.
        TestServer.newDevice();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * dialog has no such view.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends times answers and waits until the listener has heard that many; for example, times 10
     * waits for ten "answer" entries. heard is then cleared so the test sees only its own entries,
     * and setAnswerListener replaces any earlier listener.
     */
    private void answerRight(int times) {
        presenter.setAnswerListener(new DiscoverPresenter.AnswerCallback() {
            @Override public void onSuccess(AnswerBean data, boolean isFirst) { heard.add("answer"); }
            @Override public void onError(String msg) { throw new AssertionError(msg); }
        });
        for (int i = 0; i < times; i++) presenter.fetchAnswer(false);
        TestServer.await(() -> heard.stream().filter("answer"::equals).count() == times);
        heard.clear();
    }

    @Test
    public void lotteryDialogSpinsToThePrizeTheServerDrew() {
        // Ten right answers come first; the next test, which has none, gets no prize from the
        // draw.
        answerRight(10);
        LotteryDialog dialog = new LotteryDialog(activity, "home");
        // Packs the four result values as type/amount/rate/withdrawId so they can be split below.
        dialog.setResultListener((type, amount, rate, withdrawId) -> heard.add(type + "/" + amount + "/" + rate + "/" + withdrawId));
        dialog.show();
        settle();
        click(dialog, R.id.btn_draw);
        settle();
        // Four seconds of looper time let the spin finish and the result reach the listener before
        // the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
        String[] prize = ((String) heard.get(0)).split("/");
        int type = Integer.parseInt(prize[0]);
        assertTrue(List.of(0, 3, 7, 4, 5).contains(type));
        // Type 5 reports the red-packet balance from config. Type 4 carries no figures that are
        // checked here. Every other type must have rate equal to amount / 10000 (amount 3000 gives
        // 0.3) and a positive withdraw id.
        if (type == 5) {
            assertEquals(Integer.parseInt(prize[1]), AbConfigReader.getInt("account_red_num"));
        } else if (type != 4) {
            assertEquals(Integer.parseInt(prize[1]) / 10000.0, Double.parseDouble(prize[2]), 1e-9);
            assertTrue(Long.parseLong(prize[3]) > 0);
        }
    }

    @Test
    public void lotteryDialogWithoutANetworkSaysSoAndWithoutAPrizeReportsNone() {
        LotteryDialog dialog = new LotteryDialog(activity, "home"); // no draw chance: the server draws no prize
        dialog.setResultListener((type, amount, rate, withdrawId) -> heard.add(type));
        dialog.show();
        settle();
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        // Null active network info makes the device look offline; the real value is kept so it can
        // be restored.
        shadowOf(network).setActiveNetworkInfo(null);
        click(dialog, R.id.btn_draw);
        assertEquals(activity.getString(R.string.net_work_unavailable), ShadowToast.getTextOfLatestToast());
        // The refused draw must leave the button usable for a retry.
        assertTrue(dialog.findViewById(R.id.btn_draw).isEnabled());

        shadowOf(network).setActiveNetworkInfo(connected);
        click(dialog, R.id.btn_draw);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // With no prize the listener is never called, and the dialog stays open with its close
        // button enabled.
        assertEquals(List.of(), heard);
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.iv_lottery_close).isEnabled());
    }

    @Test
    public void prizeDialogsShowTheirFiguresAndReportTheirButtons() {
        // Amounts are in ten-thousandths of a yuan: 12500 shows as 1.25元 and 800 as 0.08元.
        AbConfigReader.put("account_red_num", 12500);
        BalanceDialog balance = new BalanceDialog(activity, 800);
        balance.setConfirmListener(r -> heard.add("balance"));
        balance.show();
        assertEquals("0.08元", text(balance, R.id.tv_amount));
        assertEquals("当前余额：1.25元", text(balance, R.id.tv_balance));
        click(balance, R.id.btn_confirm);

        NumberDialog number = new NumberDialog(activity, 1500);
        number.setConfirmListener(r -> heard.add("number"));
        number.show();
        assertTrue(text(number, R.id.tv_answer_count).contains("1500"));
        click(number, R.id.btn_confirm);

        // 5000 shows as 0.50; the listener receives the id 90123 as a Long, not a string.
        WithdrawConfirmDialog confirm = new WithdrawConfirmDialog(activity, 5000, 90123L);
        confirm.setConfirmListener(value -> heard.add(value));
        confirm.show();
        assertTrue(text(confirm, R.id.tv_amount).contains("0.50"));
        click(confirm, R.id.btn_confirm);

        WithdrawSuccessDialog success = new WithdrawSuccessDialog(activity, 3000, 7);
        success.setConfirmCallback(v -> heard.add("success"));
        success.show();
        assertTrue(text(success, R.id.tv_title).contains("0.30"));
        assertTrue(text(success, R.id.tv_detail).contains("7"));
        click(success, R.id.btn_confirm);

        ActionDialog action = new ActionDialog(activity);
        action.setConfirmListener(v -> heard.add("action"));
        action.show();
        // Closing must not report. The dialog is shown again so the OK button can report, which is
        // why only one "action" appears.
        click(action, R.id.iv_dialog_close);
        action.show();
        click(action, R.id.dialog_ok);

        // Takes yuan directly as a double, unlike the dialogs above.
        WeChatTransferDialog transfer = new WeChatTransferDialog(activity, 0.3);
        transfer.setConfirmCallback(v -> heard.add("transfer"));
        transfer.show();
        assertTrue(text(transfer, R.id.tv_amount).contains("0.30"));
        click(transfer, R.id.btn_confirm);

        // Has no listener: confirming only dismisses it.
        ChanceCountDialog chances = new ChanceCountDialog(activity, 4);
        chances.show();
        assertTrue(text(chances, R.id.tv_chance_count).contains("4"));
        click(chances, R.id.btn_confirm);
        assertFalse(chances.isShowing());

        CloseOnlyDialog closeOnly = new CloseOnlyDialog(activity);
        closeOnly.setCloseListener(r -> heard.add("closeOnly"));
        closeOnly.show();
        click(closeOnly, R.id.layout_close);

        // 0.98f is shown as 98%; this dialog adds nothing to heard.
        LotteryChanceDialog chance = new LotteryChanceDialog(activity, 0.98f);
        chance.show();
        assertTrue(text(chance, R.id.tv_message).contains("98%"));

        // The order follows the clicks; the chance-count and lottery-chance dialogs report
        // nothing.
        assertEquals(List.of("balance", "number", 90123L, "success", "action", "transfer", "closeOnly"), heard);
    }

    @Test
    public void treasureBoxPreviewsTheServersRewardAndRefusesWithNoneLeft() {
        // With zero boxes left, the server's reward preview still shows, but tapping gives a toast
        // instead of opening.
        TreasureBoxDialog empty = new TreasureBoxDialog(activity, 0);
        empty.setOpenCallback(v -> heard.add("open"));
        empty.show();
        settle();
        assertEquals("+300", text(empty, R.id.tv_ingot));
        assertEquals("+0.05元", text(empty, R.id.tv_reward));
        click(empty, R.id.layout_box);
        assertEquals("宝箱次数不足", ShadowToast.getTextOfLatestToast());
        assertTrue(heard.isEmpty());

        // With boxes left, the tap reports open and dismisses the dialog.
        TreasureBoxDialog box = new TreasureBoxDialog(activity, 10);
        box.setOpenCallback(v -> heard.add("open"));
        box.show();
        settle();
        click(box, R.id.layout_box);
        assertEquals(List.of("open"), heard);
        assertFalse(box.isShowing());
    }

    @Test
    public void rewardDialogsShowTheServersFigures() {
        AbConfigReader.put("base_close_time", 0);
        RedPacketRewardDialog red = new RedPacketRewardDialog(activity);
        red.setTakeAllListener(r -> heard.add("takeAll"));
        red.show();
        settle();
        assertEquals("+0.05元", text(red, R.id.tv_red_packet));
        assertEquals("+300", text(red, R.id.tv_ingot));
        assertTrue(text(red, R.id.tv_withdrawable).contains("0.3"));
        click(red, R.id.layout_take_all);

        RewardDialog reward = new RewardDialog(activity, 3000, 5);
        reward.setAcceptListener(r -> heard.add("accept"));
        reward.show();
        settle();
        assertTrue(text(reward, R.id.dialog_task_hint).contains("5"));
        click(reward, R.id.btn_reward_accept);
        assertEquals(List.of("takeAll", "accept"), heard);
    }

    @Test
    public void ingotWithdrawNeedsThirtyCentsThenHandsOn() {
        // A fresh device has 0 ingots, so confirming opens a SimpleConfirmDialog and the listener
        // stays silent.
        WithdrawDialog tooLittle = new WithdrawDialog(activity);
        tooLittle.setConfirmListener(r -> heard.add("withdrawAll"));
        tooLittle.show();
        settle();
        assertEquals("0", text(tooLittle, R.id.tv_ingot));
        click(tooLittle, R.id.btn_confirm);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SimpleConfirmDialog);
        assertTrue(heard.isEmpty());

        // Ten box rewards, each with its own trans id, raise the ingots to the 5250 asserted
        // below; await waits for all ten callbacks.
        for (int i = 0; i < 10; i++) {
            presenter.fetchGoldRed("unit", "trans" + i, 0, new DiscoverPresenter.ResultCallback<cn.garbevel.dkkapp.discover.bean.GoldRedBean>() {
                @Override public void onSuccess(cn.garbevel.dkkapp.discover.bean.GoldRedBean data) { heard.add("box"); }
                @Override public void onError(String msg) { throw new AssertionError(msg); }
            });
        }
        TestServer.await(() -> heard.size() == 10);
        heard.clear();
        WithdrawDialog enough = new WithdrawDialog(activity);
        enough.setConfirmListener(r -> heard.add("withdrawAll"));
        enough.show();
        settle();
        assertEquals("5250", text(enough, R.id.tv_ingot));
        click(enough, R.id.btn_confirm);
        assertEquals(List.of("withdrawAll"), heard);

        // The dialog is shown again before the record link is tapped, and the link starts
        // WithDrawRecordActivity from the host activity.
        enough.show();
        click(enough, R.id.tv_record);
        assertEquals(WithDrawRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownDialogCountsDownAndReportsTheTimeLeft() {
        // 3000 is the amount in ten-thousandths of a yuan, shown as 0.3元. 65 is the number of
        // seconds to count down, which reads 01:05 at the start.
        WithdrawCountdownDialog dialog = new WithdrawCountdownDialog(activity, 3000, 65);
        dialog.setConfirmListener((view, left) -> heard.add(left));
        dialog.show();
        assertEquals("获得提现0.3元机会", text(dialog, R.id.dialog_task_hint));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String shown = text(dialog, R.id.dialog_task_info_count);
        // After five seconds the display must read 00:xx or 01:xx, but no longer 01:05.
        assertTrue(shown, shown.matches(".*0[01]:[0-5][0-9].*") && !shown.contains("01:05"));
        click(dialog, R.id.dialog_ok);
        long left = (Long) heard.get(0);
        // About 65 − 5 = 60 is expected; the range allows for ticks landing on either side.
        assertTrue(String.valueOf(left), left > 55 && left <= 65);
    }

    @Test
    public void dailyTasksDrawAWithdrawChanceOnceTheVideosAreWatched() {
        // A fresh device has watched none of the three videos, so progress reads 0/3 and the
        // button only closes the dialog.
        DailyTaskDialog daily = new DailyTaskDialog(activity, null);
        daily.show();
        settle();
        assertTrue(text(daily, R.id.tv_progress).contains("0/3"));
        click(daily, R.id.get_chance_now);
        assertFalse("an unfinished task only closes the dialog", daily.isShowing());

        // Three finished daily_1 tasks with distinct trans ids complete the requirement; a new
        // dialog is built to read the new progress.
        for (int i = 0; i < 3; i++) presenter.finishTask("daily_1", 0, "unit", "trans" + i);
        settle();
        daily = new DailyTaskDialog(activity, null);
        daily.show();
        settle();
        click(daily, R.id.get_chance_now);
        Dialog chance = ShadowDialog.getLatestDialog();
        assertTrue(chance instanceof WithdrawChanceDialog);
        // Confirming the chance opens the countdown for a 0.3元 withdrawal.
        click(chance, R.id.btn_confirm);
        settle();
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown instanceof WithdrawCountdownDialog);
        assertEquals("获得提现0.3元机会", text(countdown, R.id.dialog_task_hint));

        click(countdown, R.id.dialog_ok);
        settle();
        // The first dialog is tapped again after the chance has been taken, and a toast starting
        // with 余额不足 is now expected.
        click(daily, R.id.get_chance_now);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("余额不足"));
    }
}
