/*
 * Runs the app's home screen. It has a bottom tab bar that swaps fragments through TabController.
 * The home panel shows balances, answer-withdraw and daily-withdraw progress, a timed treasure box
 * and a scrolling barrage of withdraw notices, and it drives a reward-video ad flow.
 * refreshHomeData fetches the home numbers through DiscoverPresenter, copies them into
 * AbConfigReader keys that the click handlers and dialogs read later, and then redraws the
 * progress panels; withdraw results return through the three callback interfaces the class
 * implements. A MainHandler runs the per-second barrage and box countdown from tickRunnable and
 * the coin-fly animation from bubbleRunnable. LiveEventBus keys link the screen to tab jumps,
 * money refreshes and dialog requests, and the "base_is_open_ad" flag decides in most methods
 * whether the ad, box and withdraw widgets appear at all.
 */
package cn.garbevel.dkkapp.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.discover.bean.GoldRedBean;
import cn.garbevel.dkkapp.discover.bean.HomeBaseBean;
import cn.garbevel.dkkapp.discover.bean.NewRewardIdBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawGoldResultBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawResultBean;
import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.main.bean.AutoJump;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.utils.AdSdkManager;
import cn.garbevel.dkkapp.utils.CountdownFormatter;
import cn.garbevel.dkkapp.utils.EventTracker;
import cn.garbevel.dkkapp.utils.SoundPlayer;
import cn.garbevel.dkkapp.widget.BarrageView;
import cn.garbevel.dkkapp.widget.dialog.ActionDialog;
import cn.garbevel.dkkapp.widget.dialog.BalanceDialog;
import cn.garbevel.dkkapp.widget.dialog.ChanceCountDialog;
import cn.garbevel.dkkapp.widget.dialog.CloseOnlyDialog;
import cn.garbevel.dkkapp.widget.dialog.DailyTaskDialog;
import cn.garbevel.dkkapp.widget.dialog.LotteryDialog;
import cn.garbevel.dkkapp.widget.dialog.NumberDialog;
import cn.garbevel.dkkapp.widget.dialog.PrivacyDialog;
import cn.garbevel.dkkapp.widget.dialog.TreasureBoxDialog;
import cn.garbevel.dkkapp.widget.dialog.WeChatTransferDialog;
import cn.garbevel.dkkapp.widget.dialog.WithdrawConfirmDialog;
import cn.garbevel.dkkapp.widget.dialog.WithdrawDialog;
import cn.garbevel.dkkapp.widget.dialog.WithdrawSuccessDialog;
import cn.talmevo.common.base.BaseFragmentActivity;
import cn.talmevo.common.bean.TrackLoginInfo;
import cn.talmevo.common.stat.AdEventLogger;
import cn.talmevo.common.startup.AppStartupHelper;
import cn.talmevo.common.task.TaskRunner;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.common.utils.Util;
import cn.talmevo.third.xlog.xLog;
import cn.xngapp.lib.collect.EventCollector;
import cn.xngapp.lib.collect.rx.RxManager;
import cn.xngapp.widget.progress.ToastProgressDialog;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.q42.android.scrollingimageview.ScrollingImageView;

import ad.reward.gromore.video.listener.RewardAdCallback;
import ad.reward.gromore.video.listener.RewardAdListener;
import ad.reward.gromore.RewardVideoAdapter;
import lib.base.data.config.AbConfigReader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

/**
 * 首页
 */

public class MainActivity extends BaseFragmentActivity implements DiscoverPresenter.ResultCallback<WithRewardBean>,
        DiscoverPresenter.WithDrawGoldCallback, DiscoverPresenter.WithDrawResultCallback {

    /**
     * Used as the ObjectAnimator duration in startAnswerIconShake, so the seven rotation keyframes
     * are spread evenly across this many milliseconds, and the cycle then restarts without end.
     */
    private static final int ANSWER_ICON_ANIM_DURATION = 1000; // 控制底部答题图标抖动动画时间
    /**
     * Tab indices shared by switchTab, TabController.select and AutoJump; switchTab maps index 2
     * to 1 when ads are off.
     */
    private static final int UPDATE_TAB_HOME = 0; // 首页
    private static final int UPDATE_TAB_TASK = 1; // 任务
    private static final int UPDATE_TAB_WITHDRAW = 2; // 我的
    /**
     * Starting value only; refreshHomeData replaces it with the server's allowed count minus the
     * finished count.
     */
    private static final int TREASURE_MAX_TIMES = 30; // 宝箱可领取次数默认值
    /**
     * Number of coin messages scheduled per reward popup, 150 ms apart; the coin whose index
     * reaches SHOW_COIN_NUM - 1 dismisses the popup when its flight ends.
     */
    private static final int SHOW_COIN_NUM = 10; // 金币飞行动画个数

    /**
     * Rebuilt by each showRewardPopup call, which dismisses the previous one first; onStop and
     * onDestroy dismiss it so it does not outlive the screen.
     */
    private PopupWindow rewardPopup; // 奖励弹窗
    @BindView(R.id.wave_iv1)
    ScrollingImageView waveIV1; // 海浪动画view
    @BindView(R.id.wave_iv2)
    ScrollingImageView waveIV2;
    @BindView(R.id.rel_top)
    ConstraintLayout relTop; // 顶部状态栏
    @BindView(R.id.barr_view)
    BarrageView mBarrView; // 弹幕view
    @BindView(R.id.check_barrage)
    CheckBox mCheckBarrage; // 弹幕开关
    @BindView(R.id.answer_bar)
    ProgressBar mAnswerBar; // 答题进度
    @BindView(R.id.tv_answer_progress)
    TextView tvAnswerProgress; // 答题进度数字
    @BindView(R.id.tv_task_tips)
    TextView mTvTaskTips; // 任务tab提示
    @BindView(R.id.home_line)
    View homeLine; // 首页底部条线
    @BindView(R.id.task_line)
    View taskLine; // 任务底部条线
    @BindView(R.id.withdraw_line)
    View withdrawLine; // 我的底部条线
    @BindView(R.id.tv_red_num)
    TextView tvRedNum; // 红包元数量
    @BindView(R.id.tv_right_tips)
    TextView tvRightTips; // 今日答题准确提示
    @BindView(R.id.daily_bar)
    ProgressBar mDailyBar; // 今日答题准确进度
    @BindView(R.id.bar_light)
    ProgressBar mBarLight; // 光圈进度条
    @BindView(R.id.tv_today_right_progress)
    TextView tvTodayRightProgress; // 今日答题准确进度数字
    @BindView(R.id.con_dayWith)
    ConstraintLayout mConDayWith; // 每日提现框
    @BindView(R.id.con_lottery)
    ConstraintLayout mConLottery; // 答题抽奖框
    @BindView(R.id.tv_leftTips)
    TextView tvLeftTips; // 答题抽奖提示
    @BindView(R.id.iv_answerIcon)
    ImageView ivAnswerIcon; // 答题icon
    @BindView(R.id.tv_red_with)
    TextView tvRedWith;
    @BindView(R.id.tv_needMoney)
    TextView mTvNeedMoney; // 提现金额提示
    @BindView(R.id.iv_Box)
    ImageView mIvBox; // 宝箱
    @BindView(R.id.tv_Time)
    TextView mTvTime; // 宝箱倒计时
    @BindView(R.id.con_l_gold)
    ConstraintLayout conlGold; // 宝箱背景
    @BindView(R.id.con_l_top_money)
    ConstraintLayout conlTopMoney; // 顶部背景
    @BindView(R.id.iv_Top_red)
    ImageView ivTopRed; // 顶部金币
    @BindView(R.id.tv_goldNum)
    TextView tvGoldNum; // 顶部现金余额
    @BindView(R.id.rel_withdraw)
    RelativeLayout relWithdraw; // 我的-提现布局
    @BindView(R.id.state_view)
    View mStateView; // 状态栏view
    @BindView(R.id.tv_find)
    TextView mFindBtn; // 首页点击
    @BindView(R.id.tv_task)
    TextView mTaskBtn; // 任务点击
    @BindView(R.id.tv_withdraw)
    TextView mWithdrawBtn; // 我的点击

    /**
     * One presenter for the whole screen; initData registers this activity as its barrage,
     * ingot-withdraw and cash-withdraw result listener before the first request.
     */
    private DiscoverPresenter presenter = new DiscoverPresenter();
    /**
     * Child views of the current reward popup, looked up again each time showRewardPopup inflates
     * a new layout; playRewardFlyAnimation reads popupCoinIcon's position and adds coins to
     * popupRoot.
     */
    private ImageView popupCoinIcon;
    private TextView popupCoinText;
    private ImageView popupRedIcon;
    private TextView popupRedText;
    private ConstraintLayout popupRoot;
    private RelativeLayout popupBackground;
    private TreasureBoxDialog chestDialog;
    /**
     * Zero until initData first runs on this instance, then 1, so AppStartupHelper.init runs once
     * per activity instance.
     */
    private int appInitialized;
    /**
     * Built by initScaleAnimation and shared by tvLeftTips and tvRightTips; each view stops it
     * with clearAnimation.
     */
    private ScaleAnimation scaleAnim; // 控制答题框缩放动画
    ObjectAnimator rotateAnim; // 控制答题图标摇动动画
    private int popupGold; // 奖励金币个数
    private CountDownTimer countDownTimer; // 每日提现倒计时
    /**
     * Created on the first coin and then reused for every flying coin, so all coins are 30 dp
     * wide.
     */
    private ConstraintLayout.LayoutParams bubbleLayoutParams; // 单个金币params
    /**
     * Last tab requested; the tick handler re-shows the box label only while this is the home tab.
     */
    private int currentTab = UPDATE_TAB_HOME;
    /**
     * Counts tick messages; on every eighth tick while the barrage shows, one line is added and
     * the counter goes back to 0, so a new line appears about every 8 seconds.
     */
    private int barrageTick = 0;
    /**
     * Barrage entries filled by onSuccess(WithRewardBean); the same list object is handed to
     * DailyTaskDialog.
     */
    private List<WithRewardBean.DataBean> rewardList = new ArrayList<>();
    LotteryDialog answerDialog;
    /**
     * Reset to 0 by showRewardPopup and incremented after each coin message, so the coins get
     * indices 0 to 9.
     */
    private int bubbleIndex = 0;
    private int treasureRemaining = TREASURE_MAX_TIMES; // 宝箱剩余领取次数
    /**
     * Position of the next barrage entry; when it reaches the list size the tick handler refetches
     * the list and restarts at 0.
     */
    private int rewardIndex = 0;
    /**
     * True once the daily-withdraw timer has ticked and until it finishes; startCountDown uses it
     * to cancel a running timer.
     */
    private boolean countingDown = false;
    private MainHandler handler;
    /**
     * Written by updateTabVisibility and read by the tick handler, which adds barrage lines only
     * when this is true.
     */
    private boolean homeTabVisible = true;
    private long lastBackPressTime = 0L;
    /**
     * Box countdown state: while boxCountingDown is true each tick adds 1 to boxElapsed and the
     * label shows boxDuration - boxElapsed, e.g. 120 - 45 = 75 seconds left; at 120 the box
     * becomes claimable again.
     */
    private boolean boxCountingDown = false; // 宝箱倒计时
    private int boxElapsed = 0; // 已过秒数
    private int boxDuration = 60 * 2; // 宝箱总时长（秒）
    /**
     * The popup's global layout listener can fire on every layout pass, and this flag lets only
     * the first pass schedule the coin flights.
     */
    private boolean popupGoldShown = false; // 金币动画是否已开始
    /**
     * Transaction id from onRewardVerify, sent with fetchGoldRed so the server can match the box
     * reward to the watched video.
     */
    private String rewardToken = ""; // 领取奖励要用到
    /**
     * Cleared before each video is shown and set by onRewardVerify; onAdClosed pays the box reward
     * only when it is true.
     */
    private boolean rewardLoaded = false;
    /**
     * Initial unit id. It is replaced by the stored "gromor_reward_id" whenever that key is
     * non-empty, and by ids the server returns after a load or a show.
     */
    private String rewardUnitId = "REWARD_AD_UNIT_ID";
    private TabController tabController;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The first press records the time and shows a toast, and a second press within 2000 ms exits;
     * e.g. presses at 10000 and 11500 ms differ by 1500 and exit, while a press at 12500 differs
     * by 2500 and starts a new window.
     */
    @Override
    public void onBackPressed() {
        if (Util.getCurrentTimeStamp() - lastBackPressTime < 2000) {//双击退出
            super.onBackPressed();
            // Posted after the default back handling so other observers learn that the user left
            // by double press.
            LiveEventBus.get("main_double_back_pressed").post(true);
        } else {
            lastBackPressTime = Util.getCurrentTimeStamp();
            ToastUtils.show(getString(R.string.double_exit));
        }
    }

    /**
     * Routes the tab bar and home panel clicks. Entries that need an account return after asking
     * for login, so currentTab stays on the old tab.
     */
    @OnClick({R.id.tv_task,R.id.con_dayWith,R.id.rel_withdraw,R.id.iv_Box,
            R.id.tv_withdraw,R.id.tv_find,R.id.con_lottery,R.id.con_l_top_money,R.id.con_l_gold})
    public void onBottomClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find:
                currentTab = UPDATE_TAB_HOME;
                switchTab(currentTab);
                break;

            case R.id.tv_task:
                currentTab = UPDATE_TAB_TASK;
                switchTab(currentTab);
                break;

            case R.id.tv_withdraw:
                if (!UserSession.isLogin()) {
                    CountdownFormatter.requireLogin(this,this, "", true);
                    return;
                }
                currentTab = UPDATE_TAB_WITHDRAW;
                switchTab(currentTab);
                break;

            case R.id.con_dayWith://每日提现
                // isFastDoubleClick drops a second tap that comes too soon, so one tap opens one
                // dialog.
                if (Util.isFastDoubleClick())
                    return;
                EventTracker.trackClick("button", "daily_withdraw", "home");
                new DailyTaskDialog(this,rewardList).show();
                break;

            case R.id.con_l_gold://元宝提现
                if (Util.isFastDoubleClick())
                    return;
                if (!UserSession.isLogin()) {
                    CountdownFormatter.requireLogin(this,this, "", true);
                    return;
                }
                EventTracker.trackClick("button", "withdrawGold", "discoverIndexPage");
                WithdrawDialog goldDialog = new WithdrawDialog(this);
                // When closing the withdraw dialog leaves a stored ingot balance of zero or less,
                // the treasure box dialog opens as the next step.
                goldDialog.setCloseListener(o -> {
                    if (AbConfigReader.getInt("account_gold_num") <= 0) {
                        showTreasureDialog(treasureRemaining, false);
                    }
                });
                // The progress dialog stays up until onSuccess(WithDrawGoldResultBean) or onError
                // dismisses it.
                goldDialog.setConfirmListener(o -> {
                    EventTracker.trackClick("button", "withdrawAll", "discoverIndexPage");
                    ToastProgressDialog.show(MainActivity.this);
                    presenter.fetchWithDrawGold();
                });
                goldDialog.show();
                break;

            case R.id.con_lottery://答题提现
                if (Util.isFastDoubleClick())
                    return;
                // Both counts come from keys that refreshHomeData writes; e.g. need 10 with 7
                // right gives 3, so the toast reads "再刷3个视频，可以提现哦~" and the dialog stays closed.
                int remainCount = AbConfigReader.getInt("answer_with_need_num") - AbConfigReader.getInt("all_answer_right_num");
                if (remainCount > 0) {
                    SpannableStringBuilder sp1 = new SpannableStringBuilder("再刷");
                    sp1.append("" + remainCount);
                    // The span runs from index 2, just after the two-character prefix, to the
                    // current end, so only the digits are coloured; the text appended afterwards
                    // stays plain.
                    sp1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.xng_main_theme)), 2, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp1.append("个视频，可以提现哦~");
                    ToastUtils.show(sp1);
                    return;
                }
                EventTracker.trackClick("button", "answer_withdraw", "home");
                showAnswerDialog(); // 提现dialog
                break;

            case R.id.iv_Box://宝箱
                // No countdown check is made here, because showTreasureDialog itself shows only
                // the remaining-seconds toast while the countdown runs.
                showTreasureDialog(treasureRemaining,false);
                break;

            case R.id.rel_withdraw:
            case R.id.con_l_top_money: // 点击跳转我的提现
                if (Util.isFastDoubleClick())
                    return;
                if (!UserSession.isLogin()) {
                    CountdownFormatter.requireLogin(this,this, "", true);
                    return;
                }
                EventTracker.trackClick("button", "toWithdrawPacket", "home");
                currentTab = UPDATE_TAB_WITHDRAW;
                switchTab(currentTab);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the RxManager singleton's shared disposables before the base class tears down.
        RxManager.getInstance().getDisposables().dispose();
        super.onDestroy();

        if (rewardPopup != null) {
            rewardPopup.dismiss();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (rotateAnim != null) {
            rotateAnim.cancel();
        }

        // Removing every callback stops tickRunnable, which otherwise keeps re-posting itself
        // every second, and drops any coin messages still queued.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // The callback is registered only when the mediation config was not loaded in initData;
        // unregistering it keeps configLoad from calling into a destroyed activity.
        if (configCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
        }

        if (waveIV1 != null) {
            waveIV1.stop();
        }
        if (waveIV1 != null) {
            waveIV2.stop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            intent.getBooleanExtra("lauch_from", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * While ads are on, each resume checks the two stored session strings and hands the init of
     * any empty one to TaskRunner, so the init is tried again on every resume until the key is
     * filled.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //同盾设备指纹
        if (AbConfigReader.getBoolean("base_is_open_ad") && TextUtils.isEmpty(AbConfigReader.getString("zenbedex_session"))) {
            TaskRunner.run(() -> XngApplication.getInstance().initZenbedexSession());
        }
        //shumeng
        if (AbConfigReader.getBoolean("base_is_open_ad") && TextUtils.isEmpty(AbConfigReader.getString("shumeng_session"))) {
            TaskRunner.run(() -> XngApplication.getInstance().initShumengSession());
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the reward popup when the screen is no longer visible, so a new popup is built
        // the next time a reward arrives.
        if (rewardPopup != null) {
            rewardPopup.dismiss();
        }
    }

    /**
     * 加载广告
     */
    private void loadRewardAd() { // 加载广告
        RewardVideoAdapter.INSTANCE.loadFirstRewardAd(this, rewardUnitId,
                "home", String.valueOf(UserSession.getMid()),
                new RewardAdCallback() {
                    @Override
                    public void onLoadFail(@NotNull String errorCode, @org.jetbrains.annotations.Nullable String message) {
                        Map<String, String> eventts = new HashMap<>();
                        eventts.put("type", "rewarded_video_ad");
                        eventts.put("status", "failed");
                        eventts.put("name", "userCPM");
                        eventts.put("unit_id", rewardUnitId);
                        eventts.put("cpm", "");
                        eventts.put("err_code", errorCode);
                        eventts.put("err_msg", message);
                        eventts.put("page", "home");
                        EventCollector.collect("load", eventts, null, true);
                        if (message != null && message.contains("未初始化")) {
                            XngApplication.getInstance().initAdSdk();
                        }
                    }

                    @Override
                    public void onAdLoaded(@NotNull String ecpm, @NotNull String unitId) {
                        AdEventLogger.log(MainActivity.this, "init_reward_success", "initFirstVideo_success", String.valueOf(UserSession.getMid()));
                        // An ecpm that does not parse leaves the price at 0, and the load is still
                        // reported and sent with that 0.
                        double priceWithDouble = 0;
                        try {
                            priceWithDouble = Double.parseDouble(ecpm);
                        } catch (Exception e) {
                            xLog.e("exception", "onLoadSuccess  " + e.toString());
                        }
                        Map<String, String> eventts = new HashMap<>();
                        eventts.put("type", "rewarded_video_ad");
                        eventts.put("name", "userCPM");
                        eventts.put("unit_id", unitId);
                        eventts.put("cpm", ecpm);
                        eventts.put("page", "home");
                        EventCollector.collect("load", eventts);
                        if (presenter != null) {
                            presenter.submitDoubleReport(priceWithDouble);
                            presenter.requestNewRewardId(rewardUnitId, unitId, priceWithDouble, new DiscoverPresenter.NewRewardCallback<NewRewardIdBean>() {
                                @Override
                                public void onSuccess(NewRewardIdBean bean) {
                                    // The unit id and its stored key change only when the response
                                    // carries a non-empty id; otherwise the current id stays in
                                    // use.
                                    if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getGromore_ad_id())) {
                                        rewardUnitId = bean.getData().getGromore_ad_id();
                                        AbConfigReader.put("gromor_reward_id", rewardUnitId);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                }
                            });
                        }
                        xLog.d("mainlog", "  loadreward first ecpm" + ecpm);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Sets only widget visibility for a tab; switchTab selects the fragment afterwards. The home
     * tab shows the box, gold, daily and lottery panels only with ads on, the task tab keeps just
     * the top bar and money strip, and the withdraw tab hides both of those too.
     */
    private void updateTabVisibility(int tab) {
        if (tab == UPDATE_TAB_HOME) {
            //弹幕
            mCheckBarrage.setVisibility(View.VISIBLE);

            homeLine.setVisibility(View.VISIBLE);
            taskLine.setVisibility(View.GONE);
            withdrawLine.setVisibility(View.GONE);

            if (AbConfigReader.getBoolean("base_is_open_ad")) {
                relTop.setVisibility(View.VISIBLE);
                mConDayWith.setVisibility(View.VISIBLE);
                mConLottery.setVisibility(View.VISIBLE);
                mBarLight.setVisibility(View.VISIBLE);
                mIvBox.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.VISIBLE);
                // A running countdown keeps its time text, and any other state resets the label to
                // the claim text.
                if (!boxCountingDown) {
                    mTvTime.setText("领取");
                }


                conlGold.setVisibility(View.VISIBLE);
            } else {
                relTop.setVisibility(View.GONE);
                mConLottery.setVisibility(View.GONE);
                mConDayWith.setVisibility(View.GONE);
                mIvBox.setVisibility(View.GONE);
                mTvTime.setVisibility(View.GONE);
                conlGold.setVisibility(View.GONE);
                mBarLight.setVisibility(View.GONE);
            }
            conlTopMoney.setVisibility(View.VISIBLE);
            homeTabVisible = true;
        } else if (tab == UPDATE_TAB_TASK) {
            // Leaving the home tab wipes the barrage, and the tick handler adds no new lines while
            // homeTabVisible is false.
            mBarrView.clear();
            mCheckBarrage.setVisibility(View.GONE);

            homeLine.setVisibility(View.GONE);
            taskLine.setVisibility(View.VISIBLE);
            withdrawLine.setVisibility(View.GONE);
            if (AbConfigReader.getBoolean("base_is_open_ad")) {
                relTop.setVisibility(View.VISIBLE);
            } else {
                relTop.setVisibility(View.GONE);
            }
            mBarLight.setVisibility(View.GONE);

            conlGold.setVisibility(View.GONE);
            mConDayWith.setVisibility(View.GONE);
            mConLottery.setVisibility(View.GONE);
            mIvBox.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            conlTopMoney.setVisibility(View.VISIBLE);
            homeTabVisible = false;
        } else if (tab == UPDATE_TAB_WITHDRAW) {
            if (AbConfigReader.getBoolean("base_is_open_ad")) {
                relTop.setVisibility(View.VISIBLE);
            } else {
                relTop.setVisibility(View.GONE);
            }
            homeLine.setVisibility(View.GONE);
            taskLine.setVisibility(View.GONE);
            withdrawLine.setVisibility(View.VISIBLE);
            mBarLight.setVisibility(View.GONE);

            conlGold.setVisibility(View.GONE);
            mIvBox.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            mConLottery.setVisibility(View.GONE);
            conlTopMoney.setVisibility(View.GONE);
            mConDayWith.setVisibility(View.GONE);

            //弹幕
            mBarrView.clear();
            mCheckBarrage.setVisibility(View.GONE);

            //顶部状态栏
            relTop.setVisibility(View.GONE);
            homeTabVisible = false;
        }
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets up the tab controller and the LiveEventBus observers. Each observe call is tied to
        // this activity's lifecycle, so the observers stop with it.
        tabController = new TabController(this, disposables);
        tabController.setup();
        tabController.bind(getSupportFragmentManager());
        EventTracker.init();
        // Other screens, and showRewardDialog here, post an AutoJump to switch tabs through
        // handleAutoJump.
        LiveEventBus.get("update_main_bottom_jump", AutoJump.class).observe(this, jump -> handleAutoJump(jump));
        LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY", String.class).observe(this, login -> {
            needsLoginObserver(null);
            // A login-state refresh triggers a new fetch of the user data with this activity as
            // context.
            new MainDataManager(disposables).fetchUserData(this);
        });
        LiveEventBus.get("FINISH_TASK", Boolean.class).observe(this, login -> finish());
        //更新首页顶部红包数据
        LiveEventBus.get("REFRESH_USER_MONEY_KEY", Boolean.class).observe(this, b -> {
            XngApplication.needRefreshWithdraw = true;
            if (null != tvRedNum)
                tvRedNum.setText(String.format("%.2f", AbConfigReader.getInt("account_red_num") / 10000f) + "元");
            refreshHomeData(false);
        });
        LiveEventBus.get("SHOW_GOLD_DIALOG", Boolean.class).observe(this, b -> showTreasureDialog(treasureRemaining, false));
        LiveEventBus.get("SHOW_ANSWER_DIALOG", Boolean.class).observe(this, b -> showAnswerDialog());
        // A config that arrives after this screen was built with the other ad switch builds it anew.
        boolean adOpenAtStart = AbConfigReader.getBoolean("base_is_open_ad");
        // recreate rebuilds the activity, which runs initView and initData again under the new ad
        // flag.
        LiveEventBus.get("AB_CONFIG_LOADED_KEY", Boolean.class).observe(this, b -> {
            if (AbConfigReader.getBoolean("base_is_open_ad") != adOpenAtStart) recreate();
        });

        // 弹幕开关状态
        mCheckBarrage.setChecked(!AbConfigReader.getBoolean("barrage_is_close"));
        if (!AbConfigReader.getBoolean("barrage_is_close")) { //弹幕埋点
            EventTracker.trackShow("button", "open_barrage", "home");
        } else {
            EventTracker.trackShow("button", "close_barrage", "home");
        }
        mCheckBarrage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AbConfigReader.put("barrage_is_close", !isChecked);
                if (!isChecked) {//强制清屏一次
                    mBarrView.clear();
                }
                EventTracker.trackClick("button", "barrage", "home");
            }
        });
        //弹幕数据
        presenter.fetchWithRewardByType(1);

        //是否开启广告下，UI显示的不同
        if (AbConfigReader.getBoolean("base_is_open_ad")) {
            relTop.setVisibility(View.VISIBLE);
            mTaskBtn.setVisibility(View.VISIBLE);
            mWithdrawBtn.setText("提现");
            mConDayWith.setVisibility(View.VISIBLE);
            homeLine.setVisibility(View.VISIBLE);
        } else {
            relTop.setVisibility(View.GONE);
            mTaskBtn.setVisibility(View.GONE);
            mTvTaskTips.setVisibility(View.GONE);
            mConDayWith.setVisibility(View.GONE);
            // With ads off the third button reads "我的", and switchTab sends index 2 to fragment 1.
            mWithdrawBtn.setText("我的");
            taskLine.setVisibility(View.GONE);
        }

    }

    /**
     * 任务页面tips提示
     *
     * @param num
     */
    public void updateTaskTips(int num) {
        if (mTvTaskTips == null) {
            return;
        }
        if (num <= 0) {
            mTvTaskTips.setVisibility(View.GONE);
        } else {
            mTvTaskTips.setVisibility(View.VISIBLE);
            mTvTaskTips.setText(String.format("%.1f", num / 10000f) + "元待领取");
        }
    }

    /**
     * 首页-答题提现进度、提现金额
     *
     * @param answerNum   答题数量
     * @param answerRight 答题正确数量
     * @param moneyTips   提现所需正确数量
     */
    public void updateAnswerProgress(int answerNum, int answerRight, int moneyTips) {
        if (answerRight >= moneyTips) {
            tvLeftTips.setText("立即提现");
            tvLeftTips.setTextColor(getResources().getColor(R.color.xng_answer_ready));
            tvLeftTips.startAnimation(scaleAnim);
            startAnswerIconShake();
            mAnswerBar.setProgress(100);
            tvAnswerProgress.setText(String.format(getString(R.string.xng_answer_progress), answerRight, moneyTips));
            //立即提现自动显示一次dialog
            if (!AbConfigReader.getBoolean("self_show_lottery_dialog") && AbConfigReader.getBoolean("base_is_open_ad")) {
                showAnswerDialog();
                AbConfigReader.put("self_show_lottery_dialog", true);
            }
        } else {
            AbConfigReader.put("self_show_lottery_dialog", false);//立即提现未完成，显示标记改为false
            // Stops a shake left over from the ready state before the text is redrawn.
            if (null != rotateAnim)
                rotateAnim.cancel();
            tvLeftTips.clearAnimation();
            tvLeftTips.setTextColor(getResources().getColor(R.color.xng_withdraw_black));
            SpannableStringBuilder sp = new SpannableStringBuilder("再刷");
            sp.append("" + (moneyTips - answerRight));
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.xng_answer_ready)), 2, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.append("个视频\n继续提现");
            // sp.length() - 4 marks the four-character tail "继续提现"; e.g. needing 6 more colours
            // "6" and that tail.
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.xng_answer_ready)), sp.length() - 4, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLeftTips.setText(sp);

            tvAnswerProgress.setText(String.format(getString(R.string.xng_answer_progress), answerRight, moneyTips));
            // Multiplying before dividing keeps integer precision: 4 right of 10 gives 400 / 10 =
            // 40, whereas 4 / 10 * 100 would give 0.
            mAnswerBar.setProgress(answerRight * 100 / moneyTips);

        }

        if (null != mTvNeedMoney) {
            SpannableStringBuilder sp = new SpannableStringBuilder("再赚");
            // Remaining amount is the withdraw threshold minus the stored red balance, e.g. 30000
            // and 12000 give "再赚1.80元".
            sp.append(String.format("%.2f", (AbConfigReader.getInt("can_with_money") - AbConfigReader.getInt("account_red_num")) / 10000f) + "元");
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E42B32")), 2, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = sp.length();
            sp.append("\n可提现" + String.format("%.1f", AbConfigReader.getInt("can_with_money") / 10000f) + "元");
            // index + 4 skips the newline and the three characters "可提现", so only the amount, e.g.
            // "3.0元", is coloured.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E42B32")), index + 4, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvNeedMoney.setText(sp);
        }
    }


    /**
     * A failed request of the barrage list, the cash withdraw or the ingot withdraw.
     */
    @Override
    public void onError(String msg) {
        // Dismisses the progress dialog, because a failed withdraw arrives here while it may still
        // be shown.
        ToastProgressDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean shouldSetStatusBar() {
        // Returns false so the base class leaves the status bar alone; initData makes it
        // transparent and sizes mStateView itself.
        return false;
    }

    /**
     * 展示奖励弹窗
     *
     * @param coinParam 钱数
     * @param goldParam 金币数
     * @param type      背景类型
     */
    public void showRewardPopup(int coinParam, int goldParam, int type) {
        if (coinParam <= 0 && goldParam <= 0) { // 0不显示
            return;
        }
        SoundPlayer.play(this, R.raw.sound_coin, 0);
        popupGoldShown = false;
        bubbleIndex = 0;
        popupGold = goldParam;
        // 关闭弹窗
        if (rewardPopup != null) {
            rewardPopup.dismiss();
        }

        //创建弹窗，和弹窗子view获取
        if (rewardPopup == null || !rewardPopup.isShowing()) {
            View anchor = View.inflate(this, R.layout.win_home_popup, null);
            //根部布局
            popupRoot = anchor.findViewById(R.id.con_top);
            popupBackground = anchor.findViewById(R.id.reward_popup_background);
            //金币
            popupCoinIcon = anchor.findViewById(R.id.reward_popup_coin_icon);
            popupCoinText = anchor.findViewById(R.id.reward_popup_coin_text);
            //红包
            popupRedIcon = anchor.findViewById(R.id.read_popup_coin_icon);
            popupRedText = anchor.findViewById(R.id.reward_popup_red_text);

            rewardPopup = new PopupWindow(anchor, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Without focus the popup leaves key events such as back to the activity.
            rewardPopup.setFocusable(false);
            rewardPopup.setOutsideTouchable(true);
            rewardPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup is not shown once the activity is finishing, since its window token is
            // going away.
            if (!isFinishing()) {
                rewardPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0,
                        0);
            }
            // The coin positions come from getLeft and getTop, which are set only after layout, so
            // the flights are scheduled from the layout listener; i * 150 gives starts at 0, 150,
            // ..., 1350 ms.
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(() -> { // 布局完成后依次播放金币飞行动画
                if (!popupGoldShown) {
                    popupGoldShown = true;
                    for (int i = 0; i < SHOW_COIN_NUM; i++) {
                        handler.postDelayed(bubbleRunnable, i * 150);
                    }
                }
            });
        }

        //更改背景
        if (type == 1) {
            popupBackground.setBackgroundResource(R.drawable.bg_result_bg_green);
        } else if (type == 2) {
            popupBackground.setBackgroundResource(R.drawable.bg_result_bg_purple);
        } else {
            popupBackground.setBackgroundResource(R.drawable.bg_result_bg_orange);
        }

        if (coinParam <= 0) { // 钱数
            popupCoinIcon.setVisibility(View.GONE);
            popupCoinText.setVisibility(View.GONE);
        } else {
            // e.g. coinParam 5000 shows "+0.50元".
            popupCoinText.setText("+" + String.format("%.2f", coinParam / 10000f) + "元");
            popupCoinIcon.setVisibility(View.VISIBLE);
            popupCoinText.setVisibility(View.VISIBLE);
        }

        // The second row shows popupGold as a plain count, without division.
        if (popupGold <= 0) {
            popupRedIcon.setVisibility(View.GONE);
            popupRedText.setVisibility(View.GONE);
        } else {
            popupRedText.setText("+" + popupGold);
            popupRedIcon.setVisibility(View.VISIBLE);
            popupRedText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the tab's widgets first, then selects its fragment. With ads off any index above 1
     * becomes 1, so a request for the withdraw tab lands on fragment 1.
     */
    private void switchTab(int index) {
        updateTabVisibility(index);
        if (AbConfigReader.getBoolean("base_is_open_ad")) {
            tabController.select(index);
        } else {//未开启广告时最多切换到1
            int selectIndex = index;
            if (index > 1) {
                selectIndex = 1;
            }
            tabController.select(selectIndex);
        }
        if (tabController != null)
            tabController.bind(getSupportFragmentManager());
    }


    /**
     * 每日提现更新UI
     */
    private void updateDailyWithdrawUi(HomeBaseBean.DataBean dataBean) {
        if (null == dataBean)
            return;
        tvRightTips.setVisibility(View.GONE);
        List<HomeBaseBean.DailyItems> withDrawDailyItems = dataBean.getDaily_withdraw_items();
        try {
            if (null != withDrawDailyItems && withDrawDailyItems.size() > 1) {
                HomeBaseBean.DailyItems dailyItems01 = withDrawDailyItems.get(0);
                HomeBaseBean.DailyItems dailyItemsData02 = withDrawDailyItems.get(1);
                // Stops a pulse left from the previous refresh; only the branches that call
                // startAnimation start it again.
                tvRightTips.clearAnimation();
                if (dailyItems01.getHave_finish_times() >= dailyItems01.getNeed_times()) {//第一项是否完成需求次数
                    if ((dailyItems01.getStatus() == 2) || (dailyItems01.getLottery_status() == 2 && dailyItems01.getLast_time() <= 1)) { //任务完成或过期
                        if (dailyItemsData02.getHave_finish_times() >= dailyItemsData02.getNeed_times()) {//第二项完成
                            tvTodayRightProgress.setText(String.format(getString(R.string.xng_answer_progress), dataBean.getDaily_correct_num(), dataBean.getDaily_withdraw_num()));
                            mDailyBar.setProgress(100);
                            if (dailyItemsData02.getStatus() == 2) {//提现完成
                                tvRightTips.setVisibility(View.GONE);
                                tvTodayRightProgress.setText("已完成");
                            } else if (dailyItemsData02.getLottery_status() == 2) {
                                if (dailyItemsData02.getLast_time() > 1) {//未过期
                                    tvRightTips.setVisibility(View.VISIBLE);
                                    tvTodayRightProgress.setVisibility(View.VISIBLE);
                                    int wAmount = 0;
                                    if (dailyItemsData02.getWithdraw_item() != null) {
                                        wAmount = dailyItemsData02.getWithdraw_item().getAmount();
                                    }
                                    tvRightTips.setText("可提现" + String.format("%.1f", wAmount / 10000f) + "元");
                                    // The timer runs 3 seconds longer than last_time, e.g. 57
                                    // gives 60 seconds. When it finishes, it refreshes the home
                                    // data, and that redraws this panel.
                                    startCountDown(tvTodayRightProgress, dailyItemsData02.getLast_time() + 3);
                                } else {//过期
                                    tvRightTips.setVisibility(View.GONE);
                                    tvTodayRightProgress.setText("任务结束");
                                }
                            } else {
                                tvRightTips.setVisibility(View.VISIBLE);
                                tvRightTips.setText("立即提现");
                                tvRightTips.startAnimation(scaleAnim);
                            }
                        } else {
                            tvTodayRightProgress.setText(String.format(getString(R.string.xng_answer_progress), dataBean.getDaily_correct_num(), dataBean.getDaily_withdraw_num()));
                            // Both values come straight from the server; e.g. 3 of 5 correct gives
                            // 300 / 5 = 60.
                            mDailyBar.setProgress(dataBean.getDaily_correct_num() * 100 / dataBean.getDaily_withdraw_num());
                        }

                    } else if (dailyItems01.getLottery_status() == 2) {
                        tvRightTips.setVisibility(View.VISIBLE);
                        int wAmount = 0;
                        if (dailyItems01.getWithdraw_item() != null) {
                            wAmount = dailyItems01.getWithdraw_item().getAmount();
                        }
                        tvRightTips.setText("可提现" + String.format("%.1f", wAmount / 10000f) + "元");
                        mDailyBar.setProgress(100);
                        tvTodayRightProgress.setVisibility(View.VISIBLE);
                        startCountDown(tvTodayRightProgress, dailyItems01.getLast_time() + 3);
                    } else {//立即提现
                        tvRightTips.setVisibility(View.VISIBLE);
                        tvRightTips.setText("立即提现");
                        tvRightTips.startAnimation(scaleAnim);
                        tvTodayRightProgress.setText(String.format(getString(R.string.xng_answer_progress), dataBean.getDaily_correct_num(), dataBean.getDaily_withdraw_num()));
                        mDailyBar.setProgress(100);
                    }

                } else {
                    tvTodayRightProgress.setText(String.format(getString(R.string.xng_answer_progress), dataBean.getDaily_correct_num(), dataBean.getDaily_withdraw_num()));
                    mDailyBar.setProgress(dataBean.getDaily_correct_num() * 100 / dataBean.getDaily_withdraw_num());
                }
            }
        } catch (Exception e) {
            xLog.e("exception", "updateRightAnswerUI  " + e.toString());
        }
    }


    /**
     * 金币飞向顶部的动画
     */
    private void playRewardFlyAnimation(int index) {
        // 创建新的ImageView
        ImageView flyCoin = new ImageView(this);
        flyCoin.setImageResource(R.drawable.bg_coin_small);
        if (bubbleLayoutParams == null) {
            bubbleLayoutParams = new ConstraintLayout.LayoutParams(Util.dpToPx(this, 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        flyCoin.setLayoutParams(bubbleLayoutParams);
        flyCoin.setX(popupCoinIcon.getLeft());
        flyCoin.setY(popupCoinIcon.getTop());
        popupRoot.addView(flyCoin);

        // 创建平移动画
        TranslateAnimation flyAnimation = new TranslateAnimation(
                0, -(popupCoinIcon.getLeft() - ivTopRed.getLeft()),
                0, -(popupCoinIcon.getTop() - ivTopRed.getTop()));
        flyAnimation.setDuration(1000);
        flyAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后移除金币，最后一个结束时关闭弹窗
                popupRoot.removeView(flyCoin);
                if (index >= SHOW_COIN_NUM - 1) {
                    rewardPopup.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 开始动画
        flyCoin.startAnimation(flyAnimation);
    }

    /**
     * 新用户弹窗
     */
    private void showNewUserDialog() {
        if (this.isDestroyed()) {
            return;
        }
        if (!AbConfigReader.getBoolean("base_is_open_ad")) {
            return;
        }
        AbConfigReader.put("show_new_user_dialog", true);
        CloseOnlyDialog unpackDialog = new CloseOnlyDialog(this);
        unpackDialog.setCloseListener(o -> EventTracker.trackClick("button", "new_urge", "home"));
        unpackDialog.show();
    }

    /**
     * Shown when a withdraw result is flagged for review, instead of the success dialog.
     */
    private void showReviewDialog() { // 审核弹窗
        new ActionDialog(this).show();
    }

    /**
     * 每秒刷新弹幕和宝箱倒计时
     */
    private void restartBubbleTicker() {
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 1000);
        }
    }


    @Override
    @SuppressLint("AutoDispose")
    protected void initData(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, true);
        SystemBarUtils.setStatueHeight(this, mStateView);
        handler = new MainHandler(this);
        presenter.setWithRewardCallback(this);
        presenter.setWithDrawGoldListener(this);
        presenter.setWithDrawResultListener(this);


        if (appInitialized == 0) {
            appInitialized = 1;
            AppStartupHelper.init();
        }

        refreshHomeData(true);

        if (!TextUtils.isEmpty(AbConfigReader.getString("gromor_reward_id"))) {
            rewardUnitId = AbConfigReader.getString("gromor_reward_id");
        }

        if (AbConfigReader.getBoolean("base_is_open_ad")) {
            AdSdkManager.getInstance().init(XngApplication.getInstance(), true);
            loadRewardAdWhenConfigReady();

            //处理海浪动画
            waveIV1.start();
            waveIV2.start();
        }

        initScaleAnimation();
        updateTabVisibility(UPDATE_TAB_HOME);

        if (AbConfigReader.getBoolean("base_is_open_ad")) {
            //弹幕和宝箱计时开启
            restartBubbleTicker();

            // 宝箱
            mIvBox.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setText(R.string.xng_recive);
            // Milliseconds left until the stored end; e.g. 45000 lies within 120000, so counting
            // resumes with boxElapsed = 120 - 45 = 75. A past, zero or too distant value resets
            // the box to claimable.
            long nowShowTime = AbConfigReader.getLong("box_show_time") - System.currentTimeMillis();
            if (nowShowTime > 0 && nowShowTime < boxDuration * 1000) {
                boxCountingDown = true;
                boxElapsed = (int) (boxDuration - (nowShowTime / 1000));
            } else {
                boxElapsed = 0;
                boxCountingDown = false;
            }
        } else {
            mIvBox.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
        }

        AdEventLogger.log(this, "Main_init", "Main_init", String.valueOf(UserSession.getMid()));

        showPrivacyOnFirstStart();
        MainDataManager.checkAppUpdate(this, null);
        new MainDataManager(disposables).fetchUserData(this);
    }

    /**
     * The user agreement and privacy policy, asked at the first start; refusing closes the app.
     */
    private void showPrivacyOnFirstStart() {
        if (AbConfigReader.getBoolean("privacy_agreed")) {
            return;
        }
        PrivacyDialog privacy = new PrivacyDialog(this);
        // The flag is written only on confirm, so until the user agrees the dialog appears on each
        // run of initData.
        privacy.setConfirmListener(v -> AbConfigReader.put("privacy_agreed", true));
        privacy.setCancelListener(v -> finish());
        privacy.show();
    }

    /**
     * Loads the reward ad at once when the mediation config is ready; otherwise registers
     * configCallback, which loads it later and is unregistered in onDestroy.
     */
    private void loadRewardAdWhenConfigReady() {
        //判断是否可以加载广告
        boolean isLoadSuccess = GMMediationAdSdk.configLoadSuccess();
        //当config配置加载成功，直接加载广告
        if (isLoadSuccess) {
            if (!TextUtils.isEmpty(AbConfigReader.getString("gromor_reward_id"))) {
                rewardUnitId = AbConfigReader.getString("gromor_reward_id");
            }
            Log.e("mainlog", "main  load ad 当前config配置存在，直接加载广告");
            loadRewardAd();
        } else {//当config配置未加载，先注册回调，加载完成后再加载广告
            Log.e("mainlog", "main  load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * 显示答题抽奖框
     */
    private void showAnswerDialog() { // 抽奖框
        if (XngApplication.isAnswerDialogShowing) {
            XngApplication.answerDialogPending = true;
            return;
        }
        XngApplication.isAnswerDialogShowing = true;
        XngApplication.answerDialogPending = false;
        if (answerDialog != null && answerDialog.isShowing()) {
            return;
        }
        answerDialog = new LotteryDialog(this,"home");
        answerDialog.setClickListener(new LotteryDialog.ViewClickCallback() { //view点击回调
            @Override
            public void accept(View view) {
                XngApplication.isAnswerDialogShowing = false;
                if (XngApplication.forceDialogPending) {
                    LiveEventBus.get("SHOW_FORCE_DIALOG").post(true);
                }
            }
        });

        answerDialog.setResultListener(new LotteryDialog.PrizeCallback() {  // 抽奖结果回调
            @Override
            public void onPrize(int id, int winMoney, double incrPer, long timeout) { // 三个不同弹窗
                // Closes the lottery dialog before its result dialog opens, and
                // lotteryStateChanged tells other screens the lottery state moved.
                answerDialog.dismiss();
                XngApplication.lotteryStateChanged = true;
                if (id == 4) {
                    NumberDialog numberDialog = new NumberDialog(MainActivity.this, winMoney);
                    numberDialog.setCloseListener(new NumberDialog.Listener() {
                        @Override
                        public void onResult(Object result) { // 取消返回此回调
                            XngApplication.isAnswerDialogShowing = false;
                            if (XngApplication.forceDialogPending) {
                                LiveEventBus.get("SHOW_FORCE_DIALOG").post(true);
                            }
                            // Closing still refreshes the money figures, because the prize has
                            // already changed the balance.
                            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                        }
                    });
                    numberDialog.setConfirmListener(new NumberDialog.Listener() {
                        @Override
                        public void onResult(Object result) {
                            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                            //提现全部
                            WithdrawDialog withdrawDialog = new WithdrawDialog(MainActivity.this);
                            withdrawDialog.setCloseListener(o -> {
                                XngApplication.isAnswerDialogShowing = false;
                                if (XngApplication.forceDialogPending) {
                                    LiveEventBus.get("SHOW_FORCE_DIALOG").post(true);
                                }
                                if (AbConfigReader.getInt("account_gold_num") <= 0) {
                                    showTreasureDialog(treasureRemaining, false);
                                }
                            });
                            withdrawDialog.setConfirmListener(o -> {
                                XngApplication.isAnswerDialogShowing = false;
                                EventTracker.trackClick("button", "withdrawAll", "discoverIndexPage");
                                ToastProgressDialog.show(MainActivity.this);
                                presenter.fetchWithDrawGold();

                            });
                            withdrawDialog.show();
                        }
                    });
                    numberDialog.show();
                }else if(id==5){
                    BalanceDialog balanceDialog = new BalanceDialog(MainActivity.this, winMoney);
                    balanceDialog.setConfirmListener(new BalanceDialog.Listener() {
                        @Override
                        public void onResult(Object result) {
                            XngApplication.isAnswerDialogShowing = false;
                            if (XngApplication.forceDialogPending) {
                                LiveEventBus.get("SHOW_FORCE_DIALOG").post(true);
                            }
                            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                        }
                    });
                    balanceDialog.setCloseListener(new BalanceDialog.Listener() {
                        @Override
                        public void onResult(Object result) {
                            XngApplication.isAnswerDialogShowing = false;
                            if (XngApplication.forceDialogPending) {
                                LiveEventBus.get("SHOW_FORCE_DIALOG").post(true);
                            }
                            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                        }
                    });
                    balanceDialog.show();
                } else {
                    EventTracker.trackShow("button", "get_withdraw_chance", "home");
                    WithdrawConfirmDialog withdrawDialog = new WithdrawConfirmDialog(MainActivity.this, winMoney,timeout);
                    withdrawDialog.setCloseListener(new WithdrawConfirmDialog.Listener() {
                        @Override
                        public void onResult(long sigh) { // 取消点击回调
                            XngApplication.isAnswerDialogShowing = false;
                            if (XngApplication.forceDialogPending) {
                                LiveEventBus.get("SHOW_FORCE_DIALOG").post(true);
                            }
                            // Cancelling reloads the home data so the panels show the new lottery
                            // state.
                            refreshHomeData(true);
                        }
                    });
                    withdrawDialog.setConfirmListener(new WithdrawConfirmDialog.Listener() {
                        @Override
                        public void onResult(long id) {    // 提现点击返回此回调
                            XngApplication.isAnswerDialogShowing = false;
                            // The reload flag is set before the request; the cash result arrives
                            // in onSuccess(WithDrawResultBean) or onError.
                            XngApplication.homeDataNeedsReload = true;
                            ToastProgressDialog.show(MainActivity.this);
                            presenter.requestWithDraw(id);
                        }
                    });
                    withdrawDialog.show();
                }
            }
        });
        answerDialog.show();
    }

    /**
     * 文字缩放动画
     */
    private void initScaleAnimation() {
        scaleAnim = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setDuration(500);
    }

    @Override
    public void onSuccess(WithRewardBean bean) { // 弹幕数据
        // A null body keeps the old list; otherwise the list is replaced in place, so
        // DailyTaskDialog instances holding it see the new entries.
        if (bean != null && bean.getData() != null) {
            rewardList.clear();
            rewardList.addAll(bean.getData());
        }
    }

    @Override
    public void onSuccess(WithDrawResultBean data) {
        // Whatever the outcome, it dismisses the progress dialog and refetches the withdraw home
        // data. On success it refreshes the money and shows the review dialog or the result with
        // the coin amount and the answer count for the next withdraw.
        ToastProgressDialog.dismiss();
        if (presenter != null) {
            presenter.fetchWithDrawHome();
        }
        if (data.isSuccess()) {
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            if (data.getData().isReview()) {
                showReviewDialog();
            } else {
                showRewardDialog(data.getData().getCoin(), data.getData().getAnswer_num_4_next_withdraw());
            }
        } else {
            Toast.makeText(this, data.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(WithDrawGoldResultBean data) {
        // Same steps as the cash result, with the audit flag choosing the review dialog and the
        // cash and ingot values going to the transfer dialog.
        ToastProgressDialog.dismiss();
        if (presenter != null) {
            presenter.fetchWithDrawHome();
        }
        if (data.isSuccess()) {
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            if (data.getData().isIs_audit()) {
                showReviewDialog();
            } else {
                showCashResultDialog(data.getData().getCash(), data.getData().getCash_ingot());
            }
        } else {
            Toast.makeText(this, data.getMsg(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 现金提现结果
     */
    private void showCashResultDialog(double coin, int cash) {
        WeChatTransferDialog transferDialog = new WeChatTransferDialog(this, coin);
        transferDialog.setCloseCallback(new WeChatTransferDialog.ClickCallback() {
            @Override
            public void accept(Object o) {
                new ChanceCountDialog(MainActivity.this, cash).show();
            }
        });
        transferDialog.setConfirmCallback(new WeChatTransferDialog.ClickCallback() {
            @Override
            public void accept(Object o) {
                new ChanceCountDialog(MainActivity.this, cash).show();
            }
        });
        transferDialog.show();
    }

    /**
     * 提现成功结果
     */
    private void showRewardDialog(int cashNum, int goldNum) {
        WithdrawSuccessDialog successDialog = new WithdrawSuccessDialog(this, cashNum, goldNum);
        // Confirming posts an AutoJump to the home tab; this activity observes that key in
        // initView and switches tabs through handleAutoJump.
        successDialog.setConfirmCallback(o -> {
            AutoJump autoJump = new AutoJump();
            autoJump.setIndex(UPDATE_TAB_HOME);
            LiveEventBus.get("update_main_bottom_jump").post(autoJump);
        });
        successDialog.show();
    }

    /**
     * 切换底部tab
     *
     * @param autoJump
     */
    private void handleAutoJump(AutoJump autoJump) {
        // A null jump is ignored; otherwise the index becomes currentTab and goes through
        // switchTab, with the same clamping when ads are off.
        if (autoJump != null) {
            currentTab = autoJump.getIndex();
            switchTab(currentTab);
        }
    }

    public static void start(Context context, String params, boolean launch) {
        Intent it = new Intent(context, MainActivity.class);
        // JUMP_PARAM is added only for a non-empty string, while the launch flag is added on every
        // call.
        if (!TextUtils.isEmpty(params)) {
            it.putExtra("JUMP_PARAM", params);
        }
        it.putExtra("lauch_from", launch);
        context.startActivity(it);
    }

    /**
     * 登录后刷新首页数据
     */
    @Override
    public boolean needsLoginObserver(TrackLoginInfo login) {
        if (login == null) {
            return true;
        }

        if (UserSession.isLogin()) {
            refreshHomeData(true);
        }
        return true;
    }

    // 宝箱的dialog
    private void showTreasureDialog(int time, boolean isForce) {
        // While the box counts down only a toast appears, e.g. 120 - 75 gives "45秒后可领取宝箱奖励".
        if (boxCountingDown) {
            ToastUtils.show("" + (boxDuration - boxElapsed) + "秒后可领取宝箱奖励");
            return;
        }
        Map<String, String> eventts = new HashMap<>();
        eventts.put("type", "button");
        eventts.put("name", "chestsReward");
        // isForce only labels the logged event as "auto" or "active"; the dialog and its reward
        // flow are the same either way.
        if (isForce)
            eventts.put("open", "auto");
        else
            eventts.put("open", "active");
        eventts.put("page", "discoverIndexPage");
        EventCollector.collect("show", eventts);
        chestDialog = new TreasureBoxDialog(this, time);
        chestDialog.setOpenCallback(new TreasureBoxDialog.ActionCallback() {
            @Override
            public void accept(Object o) {    // 宝箱领取回调
                Map<String, String> eventts = new HashMap<>();
                eventts.put("type", "button");
                eventts.put("name", "chestsTakeAll");
                if (isForce)
                    eventts.put("open", "auto");
                else
                    eventts.put("open", "active");
                eventts.put("page", "discoverIndexPage");
                EventCollector.collect("click", eventts);
                // The "task_box" action makes onAdClosed request the box reward once the video
                // reward has been verified.
                showRewardVideoAd("task_box", "chestsTakeAll"); // 显示视频
            }
        });
        // Not shown once the activity is finishing or destroyed, for example when this runs from
        // an event that arrives late.
        if (!isDestroyed() && !isFinishing())
            chestDialog.show();
    }

    /**
     * Shows a reward video with the newest stored unit id. onRewardVerify records the reward
     * token, onAdShow gets a new unit id and reloads the slot just used, and onAdClosed pays the
     * box reward only if the reward was verified. Closing early shows a skip toast instead.
     */
    private void showRewardVideoAd(String action, String actionBegin) { // 显示广告
        if (!TextUtils.isEmpty(AbConfigReader.getString("gromor_reward_id"))) {
            rewardUnitId = AbConfigReader.getString("gromor_reward_id");
        }
        // Cleared first so that a verification left from the previous video cannot pay this one.
        rewardLoaded = false;
        RewardVideoAdapter.INSTANCE.showRewardVideo(this, rewardUnitId, "home", actionBegin, String.valueOf(UserSession.getMid()),
                new RewardAdListener() {
                    @Override
                    public void onAdShow(@NotNull String unitId, double ecpm, int slot) {
                        if (presenter != null) {
                            presenter.requestNewRewardId(rewardUnitId, unitId, ecpm, new DiscoverPresenter.NewRewardCallback<NewRewardIdBean>() {
                                @Override
                                public void onSuccess(NewRewardIdBean bean) {
                                    if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getGromore_ad_id())) {
                                        rewardUnitId = bean.getData().getGromore_ad_id();
                                        AbConfigReader.put("gromor_reward_id", rewardUnitId);
                                    }
                                    // slot chooses which reward slot is reloaded: 0 reloads the
                                    // first, anything else the second. The reload runs whether or
                                    // not the unit id request succeeds, with the newest stored
                                    // unit id.
                                    if (slot == 0) {
                                        RewardVideoAdapter.INSTANCE.loadFirstRewardAd(MainActivity.this, rewardUnitId, actionBegin, String.valueOf(UserSession.getMid()), null);
                                    } else {
                                        RewardVideoAdapter.INSTANCE.loadSecondRewardAd(MainActivity.this, rewardUnitId, actionBegin, String.valueOf(UserSession.getMid()), null);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    if (slot == 0) {
                                        RewardVideoAdapter.INSTANCE.loadFirstRewardAd(MainActivity.this, rewardUnitId, actionBegin, String.valueOf(UserSession.getMid()), null);
                                    } else {
                                        RewardVideoAdapter.INSTANCE.loadSecondRewardAd(MainActivity.this, rewardUnitId, actionBegin, String.valueOf(UserSession.getMid()), null);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdError(@NotNull String code, @org.jetbrains.annotations.Nullable String message) {

                    }

                    @Override
                    public void onAdClosed(@NotNull String unitId, double ecpm) {
                        if (rewardLoaded) {
                            if (action.equals("task_box")) { // 增加钱数，刷新首页数据
                                presenter.fetchGoldRed(unitId, rewardToken, ecpm, new DiscoverPresenter.ResultCallback<GoldRedBean>() {
                                    @Override
                                    public void onSuccess(GoldRedBean bean) {
                                        // Starts the 120-second wait; boxElapsed is already 0,
                                        // since every path that ends a countdown resets it.
                                        boxCountingDown = true;
                                        showRewardPopup(bean.getData().getPacket(), bean.getData().getIngot(), 0);
                                        // Adds the reward to the stored balances at once. The
                                        // posted money refresh then runs refreshHomeData, which
                                        // overwrites them with the server values.
                                        AbConfigReader.put("account_red_num", (AbConfigReader.getInt("account_red_num") + bean.getData().getPacket()));
                                        AbConfigReader.put("account_gold_num", (AbConfigReader.getInt("account_gold_num") + bean.getData().getIngot()));
                                        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            ToastUtils.show("跳过视频，获取奖励失败");
                        }
                    }

                    @Override
                    public void onAdClick(@NotNull String unitId) {

                    }

                    @Override
                    public void onRewardVerify(@NotNull String transId) {
                        rewardLoaded = true;
                        rewardToken = transId;
                    }

                    @Override
                    public void onNotReady() {
                    }

                    @Override
                    public void onShowStart(@NotNull String unitId) {
                        // Builds the same two-line remaining/withdrawable text as the home panel,
                        // but in the theme colour, and shows it as a toast when the video starts.
                        SpannableStringBuilder sp = new SpannableStringBuilder("再赚");
                        sp.append(String.format("%.2f", (AbConfigReader.getInt("can_with_money") - AbConfigReader.getInt("account_red_num")) / 10000f) + "元");
                        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MainActivity.this, R.color.xng_main_theme)), 2, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int index = sp.length();
                        sp.append("\n可提现" + String.format("%.1f", AbConfigReader.getInt("can_with_money") / 10000f) + "元");
                        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MainActivity.this, R.color.xng_main_theme)), index + 4, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ToastUtils.show(sp);
                    }
                });
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a finished activity in memory;
     * a message that arrives after the activity is collected is dropped. Message 111 flies one
     * coin and 100 is the one-second tick.
     */
    private static class MainHandler extends Handler {
        private WeakReference<MainActivity> activityRef;

        MainHandler(MainActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MainActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 111: // 单个金币飞行动画
                    // Passes the current index and then increments it, so ten messages produce
                    // coins 0 through 9 in order.
                    activity.playRewardFlyAnimation(activity.bubbleIndex);
                    activity.bubbleIndex++;
                    break;

                case 100:
                    // 弹幕
                    if (activity.homeTabVisible && activity.mCheckBarrage != null && activity.mCheckBarrage.isChecked()) {
                        activity.barrageTick = activity.barrageTick + 1;
                        // Counting runs only on the home tab with the barrage checked; ticks 1 to
                        // 7 do nothing, and tick 8 adds a line and resets the counter.
                        if (AbConfigReader.getBoolean("base_is_open_ad") && activity.barrageTick % 8 == 0) {
                            activity.barrageTick = 0;
                            if (activity.rewardList != null && activity.rewardList.size() > 0) {
                                // Past the end of the list the refetch starts and the index
                                // returns to 0; the fetch finishes later, so this tick shows entry
                                // 0 of the current list.
                                if (activity.rewardIndex >= activity.rewardList.size()) {
                                    activity.presenter.fetchWithRewardByType(1);
                                    activity.rewardIndex = 0;
                                }
                                String nickName = activity.rewardList.get(activity.rewardIndex).getNick();
                                String amount = String.format("%.1f", activity.rewardList.get(activity.rewardIndex).getAmount() / 10000f);
                                // The second argument is a random value of 0, 1 or 2.
                                activity.mBarrView.addBarrage("恭喜" + CountdownFormatter.maskNick(nickName) + "元宝提现" + amount + "元",
                                        new Random().nextInt(3));
                                activity.rewardIndex += 1;
                            }
                        }
                    }
                    //宝箱-倒计时
                    if (AbConfigReader.getBoolean("base_is_open_ad")) {
                        if (activity.mIvBox != null && activity.mTvTime != null) {
                            if (activity.boxCountingDown) {
                                activity.boxElapsed++;
                                activity.mTvTime.setVisibility(View.VISIBLE);
                                activity.mTvTime.setText(CountdownFormatter.format(activity.boxDuration - activity.boxElapsed));
                                // When elapsed reaches the duration the box becomes claimable and
                                // the stored end time is cleared. Until then each tick rewrites
                                // the absolute end time, so initData can resume the countdown
                                // after a restart.
                                if (activity.boxElapsed >= activity.boxDuration) { // 倒计时结束
                                    activity.boxElapsed = 0;
                                    activity.boxCountingDown = false;
                                    activity.mTvTime.setText("领取");
                                    AbConfigReader.put("box_show_time", 0);
                                } else { // 记录倒计时结束时间
                                    AbConfigReader.put("box_show_time", System.currentTimeMillis() + (activity.boxDuration - activity.boxElapsed) * 1000);
                                }
                            } else {
                                // With no countdown running, the stored time is kept at 0, and the
                                // box and its claim label are shown again while the home tab is
                                // current.
                                AbConfigReader.put("box_show_time", 0);
                                if (activity.currentTab == UPDATE_TAB_HOME) {
                                    activity.mIvBox.setVisibility(View.VISIBLE);
                                    activity.mTvTime.setVisibility(View.VISIBLE);
                                    activity.mTvTime.setText("领取");
                                }
                            }
                        }
                    } else {
                        if (activity.mIvBox != null && activity.mTvTime != null) {
                            activity.mIvBox.setVisibility(View.GONE);
                            activity.mTvTime.setVisibility(View.GONE);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void startAnswerIconShake() { // 答题图标摇动动画
        if (ivAnswerIcon == null) {
            return;
        }
        // Seven keyframes over 1000 ms give six steps of about 167 ms; the last two steps hold at
        // 0, so each cycle ends with about 333 ms of rest. A shake already running is replaced.
        if (rotateAnim != null) {
            rotateAnim.cancel();
        }
        rotateAnim = ObjectAnimator.ofFloat(ivAnswerIcon, "rotation", new float[]{0, 10, 0, -10, 0, 0, 0});
        rotateAnim.setDuration(ANSWER_ICON_ANIM_DURATION);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setRepeatMode(ValueAnimator.RESTART);
        rotateAnim.start();
    }

    /**
     * Sends one tick message and then re-posts itself, so one started chain keeps ticking every
     * second until onDestroy clears the handler.
     */
    private Runnable tickRunnable = new Runnable() { // 每秒发送一次刷新消息
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(100);
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * One instance is posted ten times with different delays, and each run sends one coin message.
     */
    private Runnable bubbleRunnable = new Runnable() { // 触发单个金币飞行动画
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(111);
            }
        }
    };

    /**
     * Saves nothing and skips the super call, so no view or fragment state goes into the bundle; a
     * recreated activity rebuilds everything in initView and initData.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
    }

    /**
     * 每日提现倒计时
     *
     * @param textView
     * @param second
     */
    private void startCountDown(TextView textView, long second) { // 倒计时
        if (countingDown && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(second * 1000,
                1000) { // 总时长和回调间隔
            @Override
            public void onFinish() {
                countingDown = false;
                XngApplication.lotteryStateChanged = true;
                XngApplication.countdownFinished = true;
                refreshHomeData(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                countingDown = true;
                if (textView != null) {
                    textView.setText(CountdownFormatter.format((int) (millisUntilFinished / 1000)));
                }
            }
        };
        countDownTimer.start();
    }


    /**
     * Created with the activity and registered only by loadRewardAdWhenConfigReady. When the
     * config arrives it picks up the stored unit id and loads the ad.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() { // config加载完成后加载广告
        @Override
        public void configLoad() {
            if (!TextUtils.isEmpty(AbConfigReader.getString("gromor_reward_id"))) {
                rewardUnitId = AbConfigReader.getString("gromor_reward_id");
            }
            loadRewardAd();
        }
    };

    /**
     * 刷新首页数据
     */
    public void refreshHomeData(boolean isError) {
        // Clears the reload flag at the start of the request; onError sets it again so a later
        // reload can happen.
        XngApplication.homeDataNeedsReload = false;
        // On success it posts "ANSWER_WITH_KEY", writes the server's balances and counters into
        // the AbConfigReader keys that the click handlers and dialogs read, updates the top
        // labels, and redraws both progress panels. An exception stops the remaining updates and
        // is logged.
        presenter.fetchHomeBase(new DiscoverPresenter.ResultCallback<HomeBaseBean>() {
            @Override
            public void onSuccess(HomeBaseBean homeBaseBean) {
                try {
                    //刷新答题抽奖数值
                    LiveEventBus.get("ANSWER_WITH_KEY").post(true);
                    AbConfigReader.put("account_red_num", homeBaseBean.getData().getPacket());
                    AbConfigReader.put("account_gold_num", homeBaseBean.getData().getIngot());
                    AbConfigReader.put("account_gold_money", homeBaseBean.getData().getCash());
                    //答题次数设置
                    AbConfigReader.put("all_answer_num", homeBaseBean.getData().getAnswer_num());
                    AbConfigReader.put("all_answer_right_num", homeBaseBean.getData().getCorrect_num());
                    AbConfigReader.put("answer_with_need_num", homeBaseBean.getData().getAnswer_withdraw_num());
                    // 每日答题次数设置
                    AbConfigReader.put("daily_right_num", homeBaseBean.getData().getDaily_correct_num());
                    AbConfigReader.put("daily_need_num", homeBaseBean.getData().getDaily_withdraw_num());
                    AbConfigReader.put("make_such_money", homeBaseBean.getData().getMake_money());
                    // 可提现金额
                    AbConfigReader.put("can_with_money", homeBaseBean.getData().getWithdraw_amount());
                    // 顶部金额
                    if (null != tvRedNum)
                        tvRedNum.setText(String.format("%.2f", homeBaseBean.getData().getPacket() / 10000f) + "元");
                    if (null != tvGoldNum)
                        tvGoldNum.setText(String.format("%.2f", homeBaseBean.getData().getCash()) + "元");

                    //宝箱剩余领取次数
                    treasureRemaining = homeBaseBean.getData().getCan_treasure_finish_times() - homeBaseBean.getData().getTreasure_finish_times();
                    //答题进度
                    int allAnswerNum = homeBaseBean.getData().getAnswer_num();
                    int allAnswerRightNum = homeBaseBean.getData().getCorrect_num();
                    int answerWithNeedNum = homeBaseBean.getData().getAnswer_withdraw_num();
                    updateAnswerProgress(allAnswerNum, allAnswerRightNum, answerWithNeedNum);
                    updateDailyWithdrawUi(homeBaseBean.getData());
                    // Opens the new-user dialog only when the server asks for it and the stored
                    // flag shows it has not been shown before.
                    if (null != homeBaseBean.getData() && homeBaseBean.getData().isPopup_window() && !AbConfigReader.getBoolean("show_new_user_dialog")) {
                        showNewUserDialog();
                    }
                } catch (Exception e) {
                    xLog.e("exception", "getHomeBaseData  " + e.toString());
                }
            }

            @Override
            public void onError(String msg) {
                XngApplication.homeDataNeedsReload = true;
            }
        });
    }
}
