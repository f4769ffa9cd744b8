/*
 * Shows a full-screen dialog with two daily video-watching task cards and a flipper of recent
 * withdrawal lines; each card moves from progress, to a lottery chance, to a timed withdrawal. The
 * constructor starts a task fetch through DiscoverPresenter, and each result lands in onSuccess,
 * which stores the first two tasks and redraws both cards through updateTaskViews. The card
 * buttons branch on the stored task fields to dismiss, open a chance dialog or request a
 * withdrawal. A successful withdrawal, a finished countdown and the countdown dialog's listeners
 * each trigger a fresh fetch and redraw. The chanceChanged flag records balance-affecting actions
 * so that dismiss can ask the rest of the app to refresh money; dismiss also detaches the fetch
 * callback and cancels both timers.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.discover.bean.DailyTaskBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawResultBean;
import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.utils.CountdownFormatter;
import cn.garbevel.dkkapp.utils.EventTracker;
import cn.xngapp.widget.dialog.BaseDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import cn.talmevo.common.toast.ToastUtils;
import lib.base.data.config.AbConfigReader;

/**
 * Acts as the presenter's daily-task callback, so the presenter's fetch results and errors arrive
 * in onSuccess and onError below.
 */
public class DailyTaskDialog extends BaseDialog implements DiscoverPresenter.ResultCallback<DailyTaskBean> {
    /**
     * Package-visible so WithdrawDoneRefresher can trigger a refetch through the same presenter
     * and callback.
     */
    DiscoverPresenter taskPresenter;
    private ImageView closeView;
    /**
     * Drives the countdown label of the first card; it is replaced on each redraw that starts a
     * countdown and cancelled in dismiss.
     */
    private CountDownTimer firstTimer;
    private TextView firstButton;
    private TextView secondButton;
    private TextView firstProgressText;
    private TextView secondProgressText;
    private TextView firstTitleView;
    private TextView secondTitleView;
    private ProgressBar secondProgressBar;
    private ProgressBar firstProgressBar;
    private TextView hintView;
    private TextView firstTimeView;
    private TextView secondTimeView;
    private TextView firstAmountView;
    private TextView secondAmountView;
    private Activity activity;
    private ViewFlipper cashFlipper;
    private List<WithRewardBean.DataBean> rewardList;
    /**
     * Holds the first and second entries of the latest fetch result; a later result with fewer
     * entries leaves the earlier value in place.
     */
    private DailyTaskBean.DataBean firstTask;
    private DailyTaskBean.DataBean secondTask;
    /**
     * Called with the clicked view after the close button dismisses the dialog, when it is
     * non-null.
     */
    private RedPacketRewardDialog.Listener closeListener;
    private CountDownTimer secondTimer;
    /**
     * Set once the user gains a chance or completes a withdrawal; dismiss reads it to decide
     * whether to broadcast a money refresh.
     */
    private boolean chanceChanged = false;

    /**
     * The callback is registered before the fetch so the result reaches this dialog. The loading
     * toast shown here is closed by either onSuccess or onError. initViews runs after the
     * fetch has started, so updateTaskViews must tolerate views that are not yet bound.
     */
    public DailyTaskDialog(Activity activity, List<WithRewardBean.DataBean> list) {
        super(activity, R.layout.dialog_daily_task);
        setFullScreen(true);
        this.activity = activity;
        this.rewardList = list;
        this.taskPresenter = new DiscoverPresenter();
        this.taskPresenter.setDailyTaskCallback(this);
        // A withdrawal of a won task amount refreshes the tasks and shows its outcome.
        this.taskPresenter.setWithDrawResultListener(new DiscoverPresenter.WithDrawResultCallback() {
            @Override
            public void onSuccess(WithDrawResultBean result) {
                // A result marked unsuccessful shows its message and stops, so no refetch runs and
                // the cards keep their current state.
                if (!result.isSuccess()) {
                    ToastUtils.show(result.getMsg());
                    return;
                }
                // The refetch redraws the cards, for example showing the withdrawn state; the
                // success dialog gets the coin value and the answer count taken from the result
                // data.
                chanceChanged = true;
                taskPresenter.fetchDailyTask();
                new WithdrawSuccessDialog(activity, result.getData().getCoin(), result.getData().getAnswer_num_4_next_withdraw()).show();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
        ToastProgressDialog.show(activity);
        this.taskPresenter.fetchDailyTask();
        initViews();
    }

    /**
     * Each card ends up in one of five states: unfinished, finished and withdrawable, lottery won
     * with time left, lottery won but expired, or already withdrawn (status 2).
     */
    private void updateTaskViews() {
        // Both tasks are required, so a result with only one entry draws nothing at all.
        if (firstTask != null && secondTask != null) {
            // These three views stand as a sign that initViews has run, since it binds all card
            // views in one pass.
            if (firstButton != null && firstTimeView != null && secondAmountView != null) {
                // A redraw re-enables the button first, because an earlier state may have disabled
                // it; the withdrawn and expired branches disable it again.
                firstButton.setEnabled(true);
                // A task counts as finished once have_finish_times reaches need_times; any surplus
                // also counts as finished.
                if (firstTask.getNeed_times() <= firstTask.getHave_finish_times()) {
                    if (firstTask.getStatus() == 2) {
                        firstTimeView.setVisibility(View.GONE);
                        firstAmountView.setVisibility(View.GONE);
                        firstButton.setBackgroundResource(R.drawable.btn_red_enabled);
                        firstButton.setText("已提现");
                        firstButton.setEnabled(false);
                        firstProgressText.setVisibility(View.VISIBLE);
                        firstProgressBar.setVisibility(View.VISIBLE);
                        firstProgressBar.setProgress(100);
                    } else if (firstTask.getLottery_status() == 2) {
                        firstProgressBar.setVisibility(View.GONE);
                        firstProgressText.setVisibility(View.GONE);
                        // One second or less left is shown as expired: the amount stays visible,
                        // but the button is disabled.
                        if (firstTask.getLast_time() <= 1) {
                            firstAmountView.setVisibility(View.VISIBLE);
                            // amounts are counted in 1/10000 yuan
                            int amount = 0;
                            if (firstTask.getWithdraw_item() != null) {
                                amount = firstTask.getWithdraw_item().getAmount();
                            }
                            // For example 5000 shows "0.5", 20000 shows "2" with no decimal, and
                            // 15000 shows "1.5".
                            if (amount < 10000) {
                                firstAmountView.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                            } else if (amount % 10000 == 0) {
                                firstAmountView.setText((amount / 10000) + "元可提现");
                            } else {
                                firstAmountView.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                            }
                            firstButton.setBackgroundResource(R.drawable.btn_red_enabled);
                            firstButton.setText("已过期");
                            firstButton.setEnabled(false);
                        } else {
                            firstAmountView.setVisibility(View.VISIBLE);
                            firstProgressBar.setVisibility(View.GONE);
                            firstProgressText.setVisibility(View.GONE);
                            int amount = 0;
                            if (firstTask.getWithdraw_item() != null) {
                                amount = firstTask.getWithdraw_item().getAmount();
                            }
                            if (amount < 10000) {
                                firstAmountView.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                            } else if (amount % 10000 == 0) {
                                firstAmountView.setText((amount / 10000) + "元可提现");
                            } else {
                                firstAmountView.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                            }
                            firstTimeView.setVisibility(View.VISIBLE);
                            firstButton.setBackgroundResource(R.drawable.btn_red);
                            firstButton.setText(R.string.get_chance_now);
                            firstButton.setEnabled(true);
                            // The countdown runs three seconds past last_time, so 60 seconds left
                            // becomes a 63-second timer; when it ends, the tasks are refetched and
                            // the server's state decides the next look. Here last_time exceeds 1,
                            // so the value passed is above 4 and clears the under-3 guard.
                            startFirstCountdown(firstTimeView, firstTask.getLast_time() + 3, 0);
                        }
                    } else {
                        firstTimeView.setVisibility(View.GONE);
                        firstButton.setBackgroundResource(R.drawable.btn_red);
                        firstButton.setText("立即提现");
                        firstButton.setEnabled(true);
                        firstProgressBar.setVisibility(View.VISIBLE);
                        firstProgressText.setVisibility(View.VISIBLE);
                        firstAmountView.setVisibility(View.GONE);
                        firstProgressBar.setProgress(100);
                        // Only the finished count and the slash are colored; for 37 of 100 the
                        // span covers "37/".
                        SpannableStringBuilder progress = new SpannableStringBuilder(firstTask.getHave_finish_times() + "/");
                        int length = progress.length();
                        progress.append("" + firstTask.getNeed_times());
                        progress.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        firstProgressText.setText(progress);
                    }
                } else {
                    firstTimeView.setVisibility(View.GONE);
                    firstButton.setBackgroundResource(R.drawable.btn_red_daily_finish);
                    firstButton.setText("去完成");
                    firstProgressBar.setVisibility(View.VISIBLE);
                    firstProgressText.setVisibility(View.VISIBLE);
                    firstAmountView.setVisibility(View.GONE);
                    SpannableStringBuilder progress = new SpannableStringBuilder(firstTask.getHave_finish_times() + "/");
                    int length = progress.length();
                    progress.append("" + firstTask.getNeed_times());
                    progress.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    firstProgressText.setText(progress);
                    if (firstProgressBar != null) {
                        // Integer arithmetic truncates the percentage, so 37 of 100 gives 37 and 1
                        // of 3 gives 33.
                        firstProgressBar.setProgress((firstTask.getHave_finish_times() * 100) / firstTask.getNeed_times());
                    }
                }
                // The second card follows the same four-way decision as the first, using its own
                // views and its own timer.
                if (secondTask.getNeed_times() <= secondTask.getHave_finish_times()) {
                    if (secondTask.getStatus() == 2) {
                        secondTimeView.setVisibility(View.GONE);
                        secondProgressText.setVisibility(View.VISIBLE);
                        secondProgressBar.setVisibility(View.VISIBLE);
                        secondProgressBar.setProgress(100);
                        secondButton.setBackgroundResource(R.drawable.btn_red_enabled);
                        secondButton.setText("已提现");
                        secondButton.setEnabled(false);
                        secondAmountView.setVisibility(View.GONE);
                    } else if (secondTask.getLottery_status() == 2) {
                        // The bar is set full before the live or expired branch below hides it.
                        secondProgressBar.setProgress(100);
                        if (secondTask.getLast_time() <= 1) {
                            secondAmountView.setVisibility(View.VISIBLE);
                            secondProgressBar.setVisibility(View.GONE);
                            secondProgressText.setVisibility(View.GONE);
                            int amount = 0;
                            if (secondTask.getWithdraw_item() != null) {
                                amount = secondTask.getWithdraw_item().getAmount();
                            }
                            if (amount < 10000) {
                                secondAmountView.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                            } else if (amount % 10000 == 0) {
                                secondAmountView.setText((amount / 10000) + "元可提现");
                            } else {
                                secondAmountView.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                            }
                            secondButton.setBackgroundResource(R.drawable.btn_red_enabled);
                            secondButton.setText("已过期");
                            secondButton.setEnabled(false);
                        } else {
                            secondAmountView.setVisibility(View.VISIBLE);
                            int amount = 0;
                            if (secondTask.getWithdraw_item() != null) {
                                amount = secondTask.getWithdraw_item().getAmount();
                            }
                            if (amount < 10000) {
                                secondAmountView.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                            } else if (amount % 10000 == 0) {
                                secondAmountView.setText((amount / 10000) + "元可提现");
                            } else {
                                secondAmountView.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                            }
                            secondProgressBar.setVisibility(View.GONE);
                            secondProgressText.setVisibility(View.GONE);
                            secondButton.setBackgroundResource(R.drawable.btn_red);
                            secondButton.setText(R.string.get_chance_now);
                            secondButton.setEnabled(true);
                            secondTimeView.setVisibility(View.VISIBLE);
                            // The trailing argument tells the cards apart, 0 for the first and 1
                            // for the second.
                            startSecondCountdown(secondTimeView, secondTask.getLast_time() + 3, 1);
                        }
                    } else {
                        secondTimeView.setVisibility(View.GONE);
                        secondButton.setBackgroundResource(R.drawable.btn_red);
                        secondButton.setText("立即提现");
                        secondButton.setEnabled(true);
                        secondProgressBar.setVisibility(View.VISIBLE);
                        secondProgressText.setVisibility(View.VISIBLE);
                        secondAmountView.setVisibility(View.GONE);
                        secondProgressBar.setProgress(100);
                        SpannableStringBuilder progress = new SpannableStringBuilder(secondTask.getHave_finish_times() + "/");
                        int length = progress.length();
                        progress.append("" + secondTask.getNeed_times());
                        progress.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        secondProgressText.setText(progress);
                    }
                } else {
                    secondProgressBar.setVisibility(View.VISIBLE);
                    secondProgressText.setVisibility(View.VISIBLE);
                    secondAmountView.setVisibility(View.GONE);
                    secondTimeView.setVisibility(View.GONE);
                    secondButton.setBackgroundResource(R.drawable.btn_red_daily_finish);
                    secondButton.setText("去完成");
                    SpannableStringBuilder progress = new SpannableStringBuilder(secondTask.getHave_finish_times() + "/");
                    int length = progress.length();
                    progress.append("" + secondTask.getNeed_times());
                    progress.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    secondProgressText.setText(progress);
                    secondProgressBar.setProgress((secondTask.getHave_finish_times() * 100) / secondTask.getNeed_times());
                }
                // The span starts at the newline and ends one short of the end, leaving the last
                // appended character uncolored. With need_times 100, the newline
                // and "100" are colored.
                SpannableStringBuilder firstTitle = new SpannableStringBuilder("今日刷视频\n");
                firstTitle.append(firstTask.getNeed_times() + "个");
                firstTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), "今日刷视频".length(), firstTitle.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (firstTitleView != null) {
                    firstTitleView.setText(firstTitle);
                }
                SpannableStringBuilder secondTitle = new SpannableStringBuilder("今日刷视频\n");
                secondTitle.append(secondTask.getNeed_times() + "个");
                secondTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), "今日刷视频".length(), secondTitle.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                secondTitleView.setText(secondTitle);
            }
        }
    }

    /**
     * Counts down once per second into textView, then refetches the tasks, which redraws the
     * cards. Durations under 3 seconds are ignored. A timer that already exists is cancelled, so a
     * redraw counts down from the new seconds value.
     */
    private void startFirstCountdown(final TextView textView, final long seconds, int index) {
        // Skipping short durations avoids a timer that would fire almost at once; no existing
        // timer is cancelled in that case.
        if (seconds < 3) {
            return;
        }
        if (textView != null) {
            // Cancelling first keeps one live timer per card, so repeated redraws do not stack
            // countdowns that each refetch.
            if (firstTimer != null) {
                firstTimer.cancel();
            }
            // Ticks come every 1000 ms over seconds × 1000 ms in total, so 63 seconds gives about
            // 63 label updates before onFinish.
            firstTimer = new CountDownTimer(seconds * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (textView != null) {
                        // The remaining milliseconds are truncated to whole seconds, so 62.9
                        // seconds shows as 62.
                        textView.setText(CountdownFormatter.format((int) (millisUntilFinished / 1000)));
                    }
                }

                @Override
                public void onFinish() {
                    // Exceptions from the fetch are caught and printed, so a failing refetch at
                    // expiry does not escape from the timer callback.
                    try {
                        if (taskPresenter != null) {
                            taskPresenter.fetchDailyTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The timer reads its label and the presenter through captured references, so it keeps
            // running until it finishes or dismiss cancels it.
            firstTimer.start();
        }
    }

    /**
     * Same behaviour as startFirstCountdown, but it owns secondTimer, so the two cards count down
     * independently and a redraw of one leaves the other's timer alone.
     */
    private void startSecondCountdown(final TextView textView, final long seconds, int index) {
        if (seconds < 3) {
            return;
        }
        if (textView != null) {
            if (secondTimer != null) {
                secondTimer.cancel();
            }
            secondTimer = new CountDownTimer(seconds * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (textView != null) {
                        textView.setText(CountdownFormatter.format((int) (millisUntilFinished / 1000)));
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        if (taskPresenter != null) {
                            taskPresenter.fetchDailyTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            secondTimer.start();
        }
    }

    /**
     * Binds all views from rootView, builds the fixed hint text, wires the close and card buttons,
     * and fills the withdrawal flipper from rewardList or from placeholders.
     */
    private void initViews() {
        this.closeView = rootView.findViewById(R.id.iv_close);
        this.cashFlipper = rootView.findViewById(R.id.vf_tx);
        this.firstButton = rootView.findViewById(R.id.get_chance_now);
        this.secondButton = rootView.findViewById(R.id.get_chance_now2);
        this.firstProgressText = rootView.findViewById(R.id.tv_progress);
        this.secondProgressText = rootView.findViewById(R.id.tv_progress2);
        this.firstTitleView = rootView.findViewById(R.id.tv_1);
        this.secondTitleView = rootView.findViewById(R.id.tv_2);
        this.firstProgressBar = rootView.findViewById(R.id.p1);
        this.secondProgressBar = rootView.findViewById(R.id.p2);
        this.hintView = rootView.findViewById(R.id.get_chance_hint);
        this.firstTimeView = rootView.findViewById(R.id.tv_1_time);
        this.secondTimeView = rootView.findViewById(R.id.tv_2_time);
        this.firstAmountView = rootView.findViewById(R.id.tv_get);
        this.secondAmountView = rootView.findViewById(R.id.tv_get2);
        // Counts the placeholder rows added when no reward list is available.
        int placeholderCount = 0;
        setDismissOnClose(false);
        setCancelListener(false);
        // The spans color "100" (starting at index 3, after the three-character prefix), then
        // "200" and "100%"; the joining characters stay uncolored because each span starts at the
        // length measured just before its number was appended.
        SpannableStringBuilder hint = new SpannableStringBuilder("每日刷");
        hint.append("100");
        hint.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 3, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint.append("、");
        int length = hint.length();
        hint.append("200");
        hint.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), length, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint.append("个视频，");
        length = hint.length();
        hint.append("100%");
        hint.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), length, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint.append("获得抽奖机会！");
        this.hintView.setText(hint);
        // Closing dismisses first, which also triggers the money refresh when needed, then
        // notifies the close listener with the clicked view.
        this.closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DailyTaskDialog.this.dismiss();
                if (DailyTaskDialog.this.closeListener != null) {
                    DailyTaskDialog.this.closeListener.onResult(view);
                }
            }
        });
        // The click reads firstTask as the latest fetch left it, so it acts on the state the card
        // currently shows.
        this.firstButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (firstTask == null) {
                    return;
                }
                // Withdrawn tasks, and won lotteries with no time left, do nothing on click; every
                // other state goes on to the branches below.
                if (firstTask.getStatus() != 2 && (firstTask.getLottery_status() != 2 || firstTask.getLast_time() > 0)) {
                    // Unfinished: dismissing returns the user to the video list to keep watching.
                    if (firstTask.getHave_finish_times() < firstTask.getNeed_times()) {
                        DailyTaskDialog.this.dismiss();
                    } else if (firstTask.getLottery_status() == 2 && firstTask.getLast_time() > 0) {
                        if (firstTask.getWithdraw_item() == null) {
                            return;
                        }
                        if (firstTask.getStatus() != 2 && firstTask.getLast_time() > 0) {
                            // A balance below the amount shows a two-line toast whose second line
                            // is colored; otherwise a withdrawal is requested by the item id, and
                            // its result arrives in the listener set in the constructor.
                            if (AbConfigReader.getInt("account_red_num") < firstTask.getWithdraw_item().getAmount()) {
                                SpannableStringBuilder lowBalance = new SpannableStringBuilder("余额不足\n");
                                lowBalance.append("继续刷视频去赚钱");
                                lowBalance.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.com_text_color_FF394A)), "余额不足".length(), lowBalance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ToastUtils.show(lowBalance);
                            } else if (firstTask.getWithdraw_item() != null) {
                                taskPresenter.requestWithDraw(firstTask.getWithdraw_item().getId());
                            }
                        }
                    } else {
                        // Finished but not yet won: a chance dialog is opened for this task id
                        // with the page tag withdrawPage.
                        WithdrawChanceDialog chanceDialog = new WithdrawChanceDialog(activity, firstTask.getTask_id(), "withdrawPage");
                        chanceDialog.setOnResultListener(new WithdrawChanceDialog.OnResultListener() {

                            @Override
                            public void onResult(int resultCode, int count, long time) {
                                chanceChanged = true;
                                // A result code of -1 closes this dialog and opens
                                // LotteryChanceDialog; any other code shows the countdown dialog
                                // with the returned count and time.
                                if (resultCode == -1) {
                                    DailyTaskDialog.this.dismiss();
                                    new LotteryChanceDialog(activity, 0.98f).show();
                                } else {
                                    WithdrawCountdownDialog withdrawCountdownDialog = new WithdrawCountdownDialog(activity, count, time);
                                    // Both the close and the confirm action of the countdown
                                    // dialog refetch the tasks, so the cards update whichever way
                                    // it is left.
                                    withdrawCountdownDialog.setCloseListener(new WithdrawDoneRefresher(DailyTaskDialog.this));
                                    withdrawCountdownDialog.setConfirmListener(new WithdrawDoneRefresher(DailyTaskDialog.this));
                                    withdrawCountdownDialog.show();
                                    EventTracker.trackClick("button", "get_withdraw_chance", "withdrawPage");
                                }
                            }
                        });
                        chanceDialog.show();
                    }
                }
            }
        });
        // Mirrors the first button's branches for secondTask.
        this.secondButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (secondTask == null) {
                    return;
                }
                if (secondTask.getStatus() != 2 && (secondTask.getLottery_status() != 2 || secondTask.getLast_time() > 0)) {
                    if (secondTask.getHave_finish_times() < secondTask.getNeed_times()) {
                        DailyTaskDialog.this.dismiss();
                    } else if (secondTask.getLottery_status() == 2 && secondTask.getLast_time() > 0) {
                        if (secondTask.getWithdraw_item() == null) {
                            return;
                        }
                        // This branch compares balance and amount directly, because the guard
                        // above has already excluded withdrawn and expired states.
                        if (AbConfigReader.getInt("account_red_num") < secondTask.getWithdraw_item().getAmount()) {
                            SpannableStringBuilder lowBalance = new SpannableStringBuilder("余额不足\n");
                            lowBalance.append("继续刷视频去赚钱");
                            lowBalance.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.com_text_color_FF394A)), "余额不足".length(), lowBalance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ToastUtils.show(lowBalance);
                        } else if (secondTask.getWithdraw_item() != null) {
                            taskPresenter.requestWithDraw(secondTask.getWithdraw_item().getId());
                        }
                    } else {
                        WithdrawChanceDialog chanceDialog = new WithdrawChanceDialog(activity, secondTask.getTask_id(), "withdrawPage");
                        chanceDialog.setOnResultListener((resultCode, count, time) -> {
                            chanceChanged = true;
                            // Here a result code of -1 only marks chanceChanged; every other code
                            // opens the countdown dialog, as for the first card.
                            if (resultCode != -1) {
                                WithdrawCountdownDialog withdrawCountdownDialog = new WithdrawCountdownDialog(activity, count, time);
                                withdrawCountdownDialog.setCloseListener(new WithdrawDoneRefresher(DailyTaskDialog.this));
                                withdrawCountdownDialog.setConfirmListener(new WithdrawDoneRefresher(DailyTaskDialog.this));
                                withdrawCountdownDialog.show();
                                EventTracker.trackClick("button", "get_withdraw_chance", "withdrawPage");
                            }
                        });
                        chanceDialog.show();
                    }
                }
            }
        });
        // With no rewards to show, ten identical fixed placeholder lines fill the flipper, and the
        // method returns before the real-item loop.
        if (rewardList == null || rewardList.size() <= 0) {
            while (placeholderCount < 10) {
                View placeholder = View.inflate(context, R.layout.item_cash, null);
                ((TextView) placeholder.findViewById(R.id.tv_cash)).setText("恭喜李***天元宝提现100元");
                cashFlipper.addView(placeholder);
                placeholderCount++;
            }
            return;
        }
        for (int i = 0; i < this.rewardList.size(); i++) {
            View item = View.inflate(context, R.layout.item_cash, null);
            TextView textView = item.findViewById(R.id.tv_cash);
            // Amounts are in 1/10000 yuan and always formatted with one decimal, so 123456 shows
            // as "12.3" and 20000 as "2.0".
            String format = String.format("%.1f", this.rewardList.get(i).getAmount() / 10000f);
            // The nickname goes through CountdownFormatter.maskNick before it is shown in the
            // line.
            textView.setText("恭喜" + CountdownFormatter.maskNick(this.rewardList.get(i).getNick()) + "元宝提现" + format + "元");
            cashFlipper.addView(item);
        }
    }

    /**
     * Only delegates to BaseDialog, adding nothing before or after it.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Runs for every fetch, including refetches from timers, withdrawals and the countdown dialog;
     * each run redraws both cards from the stored tasks.
     */
    @Override
    public void onSuccess(DailyTaskBean dailyTaskBean) {
        // Entries beyond the second are ignored; an empty list keeps any tasks from an earlier
        // fetch.
        if (dailyTaskBean.getData().size() > 0) {
            this.firstTask = dailyTaskBean.getData().get(0);
        }
        if (dailyTaskBean.getData().size() > 1) {
            this.secondTask = dailyTaskBean.getData().get(1);
        }
        updateTaskViews();
        // The loading toast is closed only after the redraw, which also covers refetches where no
        // toast was shown.
        ToastProgressDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        ToastProgressDialog.dismiss();
    }

    /**
     * Teardown order: the dialog closes, the money refresh is broadcast if needed, the flipper
     * rows are removed, the fetch callback is detached and both timers are cancelled.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // The refresh is signalled two ways: as a true event on the REFRESH_USER_MONEY_KEY bus
        // channel, and as the needRefreshMoney flag on XngApplication for readers that poll it.
        if (this.chanceChanged) {
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            XngApplication.needRefreshMoney = true;
        }
        if (cashFlipper != null) {
            cashFlipper.removeAllViews();
        }
        // A task fetch still in flight no longer redraws the cards or starts a timer.
        this.taskPresenter.setDailyTaskCallback(null);
        // Cancelling stops onFinish from refetching after close, and nulling lets a later redraw
        // create a fresh timer.
        if (firstTimer != null) {
            firstTimer.cancel();
            this.firstTimer = null;
        }
        if (secondTimer != null) {
            secondTimer.cancel();
            this.secondTimer = null;
        }
    }
}
