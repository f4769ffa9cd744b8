package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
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
 * Shows two daily video-watching task cards with their progress, withdraw state and countdowns,
 * plus a flipper of recent withdrawals. Task data arrives asynchronously from the presenter, and
 * each load redraws both cards.
 */
public class DailyTaskDialog extends BaseDialog implements DiscoverPresenter.ResultCallback<DailyTaskBean> {
    DiscoverPresenter taskPresenter;
    private ImageView closeView;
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
    private DailyTaskBean.DataBean firstTask;
    private DailyTaskBean.DataBean secondTask;
    private RedPacketRewardDialog.Listener closeListener;
    private CountDownTimer secondTimer;
    private boolean chanceChanged = false;

    /**
     * The callback is registered before the fetch so the result reaches this dialog. The loading
     * toast shown here is closed by either onSuccess or onError. initViews runs after the
     * fetch has started, so updateTaskViews must tolerate views that are not yet bound.
     */
    public DailyTaskDialog(Activity activity, List<WithRewardBean.DataBean> list) {
        super(activity, 2131427391);
        setFullScreen(true);
        this.activity = activity;
        this.rewardList = list;
        this.taskPresenter = new cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter();
        this.taskPresenter.setDailyTaskCallback(this);
        // A withdrawal of a won task amount refreshes the tasks and shows its outcome.
        this.taskPresenter.setWithDrawResultListener(new DiscoverPresenter.WithDrawResultCallback() {
            @Override
            public void onSuccess(WithDrawResultBean result) {
                if (!result.isSuccess()) {
                    ToastUtils.show(result.getMsg());
                    return;
                }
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
     * with time left, lottery won but expired, or already withdrawn (status 2). Visibility 8 is
     * GONE and 0 is VISIBLE.
     */
    private void updateTaskViews() {
        // Nothing is drawn until both tasks are loaded, so a response with a single task leaves
        // both cards untouched.
        if (firstTask != null && secondTask != null) {
            TextView button = firstButton;
            // These views are still null if a load completes before initViews has bound them.
            if (button != null && firstTimeView != null && secondAmountView != null) {
                button.setEnabled(true);
                // A task counts as finished once have_finish_times reaches need_times. Status 2 is
                // checked before the lottery state.
                if (firstTask.getNeed_times() <= firstTask.getHave_finish_times()) {
                    if (firstTask.getStatus() == 2) {
                        firstTimeView.setVisibility(8);
                        firstAmountView.setVisibility(8);
                        firstButton.setBackgroundResource(R.drawable.btn_red_enabled);
                        firstButton.setText("已提现");
                        firstButton.setEnabled(false);
                        firstProgressText.setVisibility(0);
                        firstProgressBar.setVisibility(0);
                        firstProgressBar.setProgress(100);
                    } else if (firstTask.getLottery_status() == 2) {
                        firstProgressBar.setVisibility(8);
                        firstProgressText.setVisibility(8);
                        // Here a remaining time of one second or less is shown as expired, and the
                        // button is disabled.
                        if (firstTask.getLast_time() <= 1) {
                            firstAmountView.setVisibility(0);
                            // amounts are counted in 1/10000 yuan
                            int amount = 0;
                            if (firstTask.getWithdraw_item() != null) {
                                amount = firstTask.getWithdraw_item().getAmount();
                            }
                            // Amounts below one yuan and non-whole amounts show one decimal, while
                            // whole yuan show none. For example, 5000 gives "0.5", 20000 gives "2"
                            // and 15000 gives "1.5".
                            if (amount < 10000) {
                                firstAmountView.setText(String.format("%.1f", Float.valueOf(((float) amount) / 10000.0f)) + "元可提现");
                            } else if (amount % 10000 == 0) {
                                firstAmountView.setText((amount / 10000) + "元可提现");
                            } else {
                                firstAmountView.setText(String.format("%.1f", Float.valueOf(((float) amount) / 10000.0f)) + "元可提现");
                            }
                            firstButton.setBackgroundResource(R.drawable.btn_red_enabled);
                            firstButton.setText("已过期");
                            firstButton.setEnabled(false);
                        } else {
                            firstAmountView.setVisibility(0);
                            firstProgressBar.setVisibility(8);
                            firstProgressText.setVisibility(8);
                            int amount2 = 0;
                            if (firstTask.getWithdraw_item() != null) {
                                amount2 = firstTask.getWithdraw_item().getAmount();
                            }
                            if (amount2 < 10000) {
                                firstAmountView.setText(String.format("%.1f", Float.valueOf(((float) amount2) / 10000.0f)) + "元可提现");
                            } else if (amount2 % 10000 == 0) {
                                firstAmountView.setText((amount2 / 10000) + "元可提现");
                            } else {
                                firstAmountView.setText(String.format("%.1f", Float.valueOf(((float) amount2) / 10000.0f)) + "元可提现");
                            }
                            firstTimeView.setVisibility(0);
                            firstButton.setBackgroundResource(R.drawable.btn_red);
                            firstButton.setText(R.string.get_chance_now);
                            firstButton.setEnabled(true);
                            // Three seconds are added to the remaining time. Because last_time is
                            // above 1 on this path, the countdown runs at least 5 seconds and
                            // passes the 3-second minimum.
                            startFirstCountdown(firstTimeView, firstTask.getLast_time() + 3, 0);
                        }
                    } else {
                        firstTimeView.setVisibility(8);
                        firstButton.setBackgroundResource(R.drawable.btn_red);
                        firstButton.setText("立即提现");
                        firstButton.setEnabled(true);
                        firstProgressBar.setVisibility(0);
                        firstProgressText.setVisibility(0);
                        firstAmountView.setVisibility(8);
                        firstProgressBar.setProgress(100);
                        // Only the finished count and the slash are colored; for 37 of 100 the
                        // span covers "37/". Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(firstTask.getHave_finish_times() + "/");
                        int length = spannableStringBuilder.length();
                        spannableStringBuilder.append("" + firstTask.getNeed_times());
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 0, length, 33);
                        firstProgressText.setText(spannableStringBuilder);
                    }
                } else {
                    firstTimeView.setVisibility(8);
                    firstButton.setBackgroundResource(R.drawable.btn_red_daily_finish);
                    firstButton.setText("去完成");
                    firstProgressBar.setVisibility(0);
                    firstProgressText.setVisibility(0);
                    firstAmountView.setVisibility(8);
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(firstTask.getHave_finish_times() + "/");
                    int length = spannableStringBuilder2.length();
                    spannableStringBuilder2.append("" + firstTask.getNeed_times());
                    spannableStringBuilder2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 0, length, 33);
                    firstProgressText.setText(spannableStringBuilder2);
                    ProgressBar progressBar = firstProgressBar;
                    if (progressBar != null) {
                        // This is an integer percentage, truncated, so 1 of 3 gives 33. On this
                        // branch need_times is greater than have_finish_times.
                        progressBar.setProgress((firstTask.getHave_finish_times() * 100) / firstTask.getNeed_times());
                    }
                }
                if (secondTask.getNeed_times() <= secondTask.getHave_finish_times()) {
                    if (secondTask.getStatus() == 2) {
                        secondTimeView.setVisibility(8);
                        secondProgressText.setVisibility(0);
                        secondProgressBar.setVisibility(0);
                        secondProgressBar.setProgress(100);
                        secondButton.setBackgroundResource(R.drawable.btn_red_enabled);
                        secondButton.setText("已提现");
                        secondButton.setEnabled(false);
                        secondAmountView.setVisibility(8);
                    } else if (secondTask.getLottery_status() == 2) {
                        secondProgressBar.setProgress(100);
                        if (secondTask.getLast_time() <= 1) {
                            secondAmountView.setVisibility(0);
                            secondProgressBar.setVisibility(8);
                            secondProgressText.setVisibility(8);
                            int amount = 0;
                            if (secondTask.getWithdraw_item() != null) {
                                amount = secondTask.getWithdraw_item().getAmount();
                            }
                            if (amount < 10000) {
                                secondAmountView.setText(String.format("%.1f", Float.valueOf(((float) amount) / 10000.0f)) + "元可提现");
                            } else if (amount % 10000 == 0) {
                                secondAmountView.setText((amount / 10000) + "元可提现");
                            } else {
                                secondAmountView.setText(String.format("%.1f", Float.valueOf(((float) amount) / 10000.0f)) + "元可提现");
                            }
                            secondButton.setBackgroundResource(R.drawable.btn_red_enabled);
                            secondButton.setText("已过期");
                            secondButton.setEnabled(false);
                        } else {
                            secondAmountView.setVisibility(0);
                            int amount2 = 0;
                            if (secondTask.getWithdraw_item() != null) {
                                amount2 = secondTask.getWithdraw_item().getAmount();
                            }
                            if (amount2 < 10000) {
                                secondAmountView.setText(String.format("%.1f", Float.valueOf(((float) amount2) / 10000.0f)) + "元可提现");
                            } else if (amount2 % 10000 == 0) {
                                secondAmountView.setText((amount2 / 10000) + "元可提现");
                            } else {
                                secondAmountView.setText(String.format("%.1f", Float.valueOf(((float) amount2) / 10000.0f)) + "元可提现");
                            }
                            secondProgressBar.setVisibility(8);
                            secondProgressText.setVisibility(8);
                            secondButton.setBackgroundResource(R.drawable.btn_red);
                            secondButton.setText(R.string.get_chance_now);
                            secondButton.setEnabled(true);
                            secondTimeView.setVisibility(0);
                            // Same three-second offset as the first card, with its own timer.
                            startSecondCountdown(secondTimeView, secondTask.getLast_time() + 3, 1);
                        }
                    } else {
                        secondTimeView.setVisibility(8);
                        secondButton.setBackgroundResource(R.drawable.btn_red);
                        secondButton.setText("立即提现");
                        secondButton.setEnabled(true);
                        secondProgressBar.setVisibility(0);
                        secondProgressText.setVisibility(0);
                        secondAmountView.setVisibility(8);
                        secondProgressBar.setProgress(100);
                        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(secondTask.getHave_finish_times() + "/");
                        int length = spannableStringBuilder3.length();
                        spannableStringBuilder3.append("" + secondTask.getNeed_times());
                        spannableStringBuilder3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 0, length, 33);
                        secondProgressText.setText(spannableStringBuilder3);
                    }
                } else {
                    secondProgressBar.setVisibility(0);
                    secondProgressText.setVisibility(0);
                    secondAmountView.setVisibility(8);
                    secondTimeView.setVisibility(8);
                    secondButton.setBackgroundResource(R.drawable.btn_red_daily_finish);
                    secondButton.setText("去完成");
                    SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(secondTask.getHave_finish_times() + "/");
                    int length = spannableStringBuilder4.length();
                    spannableStringBuilder4.append("" + secondTask.getNeed_times());
                    spannableStringBuilder4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 0, length, 33);
                    secondProgressText.setText(spannableStringBuilder4);
                    // Same truncated percentage as the first card.
                    secondProgressBar.setProgress((secondTask.getHave_finish_times() * 100) / secondTask.getNeed_times());
                }
                // The span starts at the length of the unescaped literal, so that literal must
                // match the escaped prefix up to the newline. It ends one short of the end,
                // leaving the last appended character uncolored. With need_times 100, the newline
                // and "100" are colored.
                SpannableStringBuilder spannableStringBuilder7 = new SpannableStringBuilder("\u4eca\u65e5\u5237\u89c6\u9891\n");
                spannableStringBuilder7.append(firstTask.getNeed_times() + "\u4e2a");
                spannableStringBuilder7.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), "今日刷视频".length(), spannableStringBuilder7.length() - 1, 33);
                TextView titleView = firstTitleView;
                if (titleView != null) {
                    titleView.setText(spannableStringBuilder7);
                }
                SpannableStringBuilder spannableStringBuilder8 = new SpannableStringBuilder("\u4eca\u65e5\u5237\u89c6\u9891\n");
                spannableStringBuilder8.append(secondTask.getNeed_times() + "\u4e2a");
                spannableStringBuilder8.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), "今日刷视频".length(), spannableStringBuilder8.length() - 1, 33);
                secondTitleView.setText(spannableStringBuilder8);
            }
        }
    }

    /**
     * Counts down once per second into textView, then refetches the tasks, which redraws the
     * cards. Durations under 3 seconds are ignored. A timer that already exists is cancelled, so a
     * redraw counts down from the new seconds value.
     */
    private void startFirstCountdown(final TextView textView, final long seconds, int index) {
        if (seconds < 3) {
            return;
        }
        if (textView != null) {
            if (firstTimer != null) {
                firstTimer.cancel();
            }
            firstTimer = new CountDownTimer(seconds * 1000, 1000) {

                @Override
                public void onTick(long j) {
                    TextView view = textView;
                    if (view != null) {
                        // Ticks are rounded down to whole seconds, so 4999 ms shows as 4.
                        view.setText(CountdownFormatter.format((int) (j / 1000)));
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        if (taskPresenter != null) {
                            // Exceptions from the refetch are caught and printed so they do
                            // not escape the timer callback.
                            taskPresenter.fetchDailyTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            firstTimer.start();
        }
    }

    /**
     * Same behaviour as startFirstCountdown, but with a separate timer so both cards can count
     * down at once.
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
                public void onTick(long j) {
                    TextView view = textView;
                    if (view != null) {
                        view.setText(CountdownFormatter.format((int) (j / 1000)));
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
     * Binds the views, writes the fixed hint, wires the buttons and fills the withdrawal flipper.
     * It is called once, from the constructor.
     */
    private void initViews() {
        this.closeView = (ImageView) rootView.findViewById(R.id.iv_close);
        this.cashFlipper = (ViewFlipper) rootView.findViewById(R.id.vf_tx);
        this.firstButton = (TextView) rootView.findViewById(R.id.get_chance_now);
        this.secondButton = (TextView) rootView.findViewById(R.id.get_chance_now2);
        this.firstProgressText = (TextView) rootView.findViewById(R.id.tv_progress);
        this.secondProgressText = (TextView) rootView.findViewById(R.id.tv_progress2);
        this.firstTitleView = (TextView) rootView.findViewById(R.id.tv_1);
        this.secondTitleView = (TextView) rootView.findViewById(R.id.tv_2);
        this.firstProgressBar = (ProgressBar) rootView.findViewById(R.id.p1);
        this.secondProgressBar = (ProgressBar) rootView.findViewById(R.id.p2);
        this.hintView = (TextView) rootView.findViewById(R.id.get_chance_hint);
        this.firstTimeView = (TextView) rootView.findViewById(R.id.tv_1_time);
        this.secondTimeView = (TextView) rootView.findViewById(R.id.tv_2_time);
        this.firstAmountView = (TextView) rootView.findViewById(R.id.tv_get);
        this.secondAmountView = (TextView) rootView.findViewById(R.id.tv_get2);
        int placeholderCount = 0;
        setDismissOnClose(false);
        setCancelListener(false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u6bcf\u65e5\u5237");
        spannableStringBuilder.append("100");
        // Offset 3 is the length of the three-character prefix, so only the first number is
        // colored. Each later span starts at the length recorded just before its text is appended.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), 3, spannableStringBuilder.length(), 33);
        spannableStringBuilder.append("\u3001");
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append("200");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), length, spannableStringBuilder.length(), 33);
        spannableStringBuilder.append("\u4e2a\u89c6\u9891\uff0c");
        length = spannableStringBuilder.length();
        spannableStringBuilder.append("100%");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_base)), length, spannableStringBuilder.length(), 33);
        spannableStringBuilder.append("\u83b7\u5f97\u62bd\u5956\u673a\u4f1a\uff01");
        this.hintView.setText(spannableStringBuilder);
        this.closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is dismissed before closeListener is notified, so the listener runs
                // after timers are cancelled and any money refresh has been posted.
                DailyTaskDialog.this.dismiss();
                if (DailyTaskDialog.this.closeListener != null) {
                    DailyTaskDialog.this.closeListener.onResult(view);
                }
            }
        });
        this.firstButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (firstTask == null) {
                    return;
                }
                // The button acts only when the task is not withdrawn and is not an expired
                // lottery win (lottery_status 2 with no time left). For an unfinished task it just
                // closes the dialog.
                if (firstTask.getStatus() != 2 && (firstTask.getLottery_status() != 2 || firstTask.getLast_time() > 0)) {
                    if (firstTask.getHave_finish_times() < firstTask.getNeed_times()) {
                        DailyTaskDialog.this.dismiss();
                    } else if (firstTask.getLottery_status() == 2 && firstTask.getLast_time() > 0) {
                        if (firstTask.getWithdraw_item() == null) {
                            return;
                        }
                        if (firstTask.getStatus() != 2 && firstTask.getLast_time() > 0) {
                            // The configured balance is compared to the withdraw amount without
                            // conversion. If it is lower, a toast is shown and no withdraw request
                            // is made.
                            if (AbConfigReader.getInt("account_red_num") < firstTask.getWithdraw_item().getAmount()) {
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("余额不足\n");
                                spannableStringBuilder.append("继续刷视频去赚钱");
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.com_text_color_FF394A)), "余额不足".length(), spannableStringBuilder.length(), 33);
                                ToastUtils.show(spannableStringBuilder);
                            } else if (firstTask.getWithdraw_item() != null) {
                                taskPresenter.requestWithDraw(firstTask.getWithdraw_item().getId());
                            }
                        }
                    } else {
                        // For a finished task without a lottery win, this opens the chance dialog.
                        // Any result sets chanceChanged, so dismiss() later refreshes the user's
                        // money.
                        WithdrawChanceDialog chanceDialog = new WithdrawChanceDialog(activity, firstTask.getTask_id(), "withdrawPage");
                        chanceDialog.setOnResultListener(new WithdrawChanceDialog.OnResultListener() {

                            @Override
                            public void onResult(int resultCode, int count, long time) {
                                chanceChanged = true;
                                // A result of -1 closes this dialog and opens the lottery dialog.
                                // Any other code shows a countdown dialog whose close or confirm
                                // reloads the tasks.
                                if (resultCode == -1) {
                                    DailyTaskDialog.this.dismiss();
                                    new LotteryChanceDialog(activity, 0.98f).show();
                                } else {
                                    WithdrawCountdownDialog withdrawCountdownDialog = new WithdrawCountdownDialog(activity, count, time);
                                    withdrawCountdownDialog.setCloseListener(new WithdrawCountdownDialog.TimedClickListener() {

                                        @Override
                                        public void onClick2(Object obj, long elapsed) {
                                            if (taskPresenter != null) {
                                                taskPresenter.fetchDailyTask();
                                            }
                                        }
                                    });
                                    withdrawCountdownDialog.setConfirmListener(new WithdrawCountdownDialog.TimedClickListener() {

                                        @Override
                                        public void onClick2(Object obj, long elapsed) {
                                            if (taskPresenter != null) {
                                                taskPresenter.fetchDailyTask();
                                            }
                                        }
                                    });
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
        this.secondButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (secondTask == null) {
                    return;
                }
                // Same rules as the first button, except that a -1 result from the chance dialog
                // only sets chanceChanged.
                if (secondTask.getStatus() != 2 && (secondTask.getLottery_status() != 2 || secondTask.getLast_time() > 0)) {
                    if (secondTask.getHave_finish_times() < secondTask.getNeed_times()) {
                        DailyTaskDialog.this.dismiss();
                    } else if (secondTask.getLottery_status() == 2 && secondTask.getLast_time() > 0) {
                        if (secondTask.getWithdraw_item() == null) {
                            return;
                        }
                        if (AbConfigReader.getInt("account_red_num") < secondTask.getWithdraw_item().getAmount()) {
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("余额不足\n");
                            spannableStringBuilder.append("继续刷视频去赚钱");
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.com_text_color_FF394A)), "余额不足".length(), spannableStringBuilder.length(), 33);
                            ToastUtils.show(spannableStringBuilder);
                        } else if (secondTask.getWithdraw_item() != null) {
                            taskPresenter.requestWithDraw(secondTask.getWithdraw_item().getId());
                        }
                    } else {
                        WithdrawChanceDialog chanceDialog = new WithdrawChanceDialog(activity, secondTask.getTask_id(), "withdrawPage");
                        chanceDialog.setOnResultListener((resultCode, count, time) -> {
                            chanceChanged = true;
                            if (resultCode != -1) {
                                WithdrawCountdownDialog withdrawCountdownDialog = new WithdrawCountdownDialog(activity, count, time);
                                withdrawCountdownDialog.setCloseListener(new WithdrawDoneRefresher(DailyTaskDialog.this));
                                withdrawCountdownDialog.setConfirmListener(new WithdrawDoneRefresherAlt(DailyTaskDialog.this));
                                withdrawCountdownDialog.show();
                                EventTracker.trackClick("button", "get_withdraw_chance", "withdrawPage");
                            }
                        });
                        chanceDialog.show();
                    }
                }
            }
        });
        List<WithRewardBean.DataBean> list = this.rewardList;
        // A null or empty list fills the flipper with ten fixed placeholder entries instead.
        if (list == null || list.size() <= 0) {
            while (placeholderCount < 10) {
                View inflate = View.inflate(context, R.layout.item_cash, null);
                ((TextView) inflate.findViewById(R.id.tv_cash)).setText("恭喜李***天元宝提现100元");
                cashFlipper.addView(inflate);
                placeholderCount++;
            }
            return;
        }
        for (int i3 = 0; i3 < this.rewardList.size(); i3++) {
            View inflate2 = View.inflate(context, R.layout.item_cash, null);
            TextView textView = (TextView) inflate2.findViewById(R.id.tv_cash);
            // These amounts always show one decimal, so 1000000 gives "100.0", unlike the task
            // amounts.
            String format = String.format("%.1f", Float.valueOf(this.rewardList.get(i3).getAmount() / 10000.0f));
            // The nick is passed through CountdownFormatter.maskNick before it is shown.
            textView.setText("恭喜" + CountdownFormatter.maskNick(this.rewardList.get(i3).getNick()) + "元宝提现" + format + "元");
            cashFlipper.addView(inflate2);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onSuccess(DailyTaskBean dailyTaskBean) {
        // With fewer than two entries, a missing task keeps its previous value, or stays null and
        // the cards are not drawn.
        if (dailyTaskBean.getData().size() > 0) {
            this.firstTask = dailyTaskBean.getData().get(0);
        }
        if (dailyTaskBean.getData().size() > 1) {
            this.secondTask = dailyTaskBean.getData().get(1);
        }
        updateTaskViews();
        ToastProgressDialog.dismiss();
    }

    @Override
    public void onError(String str) {
        ToastProgressDialog.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs only if a chance dialog reported a result while this dialog was open.
        if (this.chanceChanged) {
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            XngApplication.needRefreshMoney = true;
        }
        ViewFlipper viewFlipper = this.cashFlipper;
        if (viewFlipper != null) {
            viewFlipper.removeAllViews();
        }
        // A task fetch still in flight no longer redraws the cards or starts a timer.
        this.taskPresenter.setDailyTaskCallback(null);
        CountDownTimer countDownTimer = this.firstTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.firstTimer = null;
        }
        CountDownTimer countDownTimer2 = this.secondTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            this.secondTimer = null;
        }
    }
}
