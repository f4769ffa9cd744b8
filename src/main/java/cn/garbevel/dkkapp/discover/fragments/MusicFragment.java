/*
 * Hosts a full-screen short-video draw feed as a child fragment and links it to an
 * answer-and-reward flow. The first play of each video, keyed by its group id, does one of three
 * things: it asks DiscoverPresenter for an answer reward, or, when force_look_video is set, it
 * opens the forced red-packet dialog or goes straight to a rewarded video. Reward results are
 * written back into AbConfigReader counters and announced through LiveEventBus so balances
 * refresh. Feed loading waits for SDK initialisation, which is retried once through the
 * DP_INIT_SUCCESS event before a retry button appears. Lifecycle callbacks are forwarded to the
 * widget's fragment.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.discover.bean.AnswerBean;
import cn.garbevel.dkkapp.discover.bean.DoubleBean;
import cn.garbevel.dkkapp.discover.bean.NewRewardIdBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.main.MainActivity;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.utils.AdSdkManager;
import cn.garbevel.dkkapp.utils.EventTracker;
import cn.garbevel.dkkapp.widget.dialog.RedPacketRewardDialog;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.stat.AdEventLogger;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.common.utils.Util;
import cn.xngapp.lib.collect.EventCollector;
import cn.xngapp.widget.progress.ToastProgressDialog;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.jeremyliao.liveeventbus.LiveEventBus;

import lib.base.data.config.AbConfigReader;
import lib.ad.core.api.AdSdkHelper;
import ad.reward.gromore.RewardVideoAdapter;
import ad.reward.gromore.video.listener.RewardAdListener;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MusicFragment extends BaseFragment implements DiscoverPresenter.AnswerCallback {
    /**
     * Created only by loadDrawFeed once the SDK reports ready and null until then, which is why
     * every lifecycle forwarder checks it first.
     */
    private IDPWidget drawWidget;


    @BindView(R.id.play_retry)
    TextView tvRetry;
    private RedPacketRewardDialog answerDialog;
    /**
     * Group ids of videos already counted in the current feed set; only the key matters, the value
     * is always 0. Cleared when the feed finishes a refresh.
     */
    private Map<String, Integer> shownGroups = new HashMap<>();
    private DiscoverPresenter rewardPresenter;

    /**
     * Replaced by the gromor_reward_id config value when that is non-empty, and by the id returned
     * from requestNewRewardId after each shown reward ad.
     */
    private String rewardAdId = "YOUR_REWARD_AD_ID";

    /**
     * Last group id seen, kept across events, so a play or page change whose map has no group_id
     * reuses the previous video's id and counts as already seen.
     */
    private String groupId = "";
    private int viewCount = 0;
    /**
     * Counts failed SDK initialisations: one automatic retry is allowed before the retry button
     * shows, and a successful init resets it to 0.
     */
    private int retryCount = 0;

    /**
     * True from a reward ad being shown until it closes or errors.
     */
    private boolean rewardReady = false;
    private ScaleAnimation scaleAnimation;
    /**
     * Ad id reported by onRewardVerify, sent with the double-reward claim in onAdClosed.
     */
    private String rewardToken = "";
    private int currentPage;
    private boolean rewardLoaded = false;
    /**
     * Ceiling from the last answer result, divided by 10000 for display, so 15000 shows as 1.50.
     */
    private int maxDoublePacket = 0;


    /**
     * When the SDK isn't ready, shows a progress dialog, starts initialisation and returns; the
     * DP_INIT_SUCCESS observer in initData calls this again on success. Otherwise builds the
     * widget with fixed display params plus play, page and ad-show listeners, then attaches it.
     */
    private void loadDrawFeed() {
        if (!AdSdkManager.getInstance().isReady) {
            ToastProgressDialog.show(getContext(), true);
            AdSdkManager.getInstance().initSdk(XngApplication.getContext(), true);
            return;
        }
        ToastProgressDialog.dismiss();
        drawWidget = AdSdkManager.getInstance().createDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(60).drawContentType(1).drawChannelType(2).hideFollow(true).hideChannelName(true)
                .hideClose(true, null)
                .listener(
                        new IDPDrawListener() {
                            @Override
                            public void onDPVideoPlay(Map<String, Object> map) {
                                if (map.containsKey("group_id")) {
                                    groupId = map.get("group_id").toString();
                                }
                                // Only the first play of each group id in the current set does
                                // anything, so replays and scrolling back never count twice.
                                if (!shownGroups.containsKey(groupId)) {
                                    shownGroups.put(groupId, 0);
                                    viewCount++;
                                    // With forced viewing on, base_force_count picks the path:
                                    // below 0, every new video opens the dialog; 0 skips the
                                    // dialog and plays a reward video; above 0, the dialog appears
                                    // until the user has given up that many times. With 2, two
                                    // give-ups raise base_give_click to 2, so the next new video
                                    // resets it to 0 and goes straight to the reward video.
                                    if (AbConfigReader.getBoolean("force_look_video")) {
                                        if (AbConfigReader.getInt("base_force_count") < 0) {
                                            showForceDialog();
                                        } else if (AbConfigReader.getInt("base_force_count") == 0) {
                                            requestReward("home", 0);
                                        } else {
                                            if (AbConfigReader.getInt("base_give_click") >= AbConfigReader.getInt("base_force_count")) {
                                                AbConfigReader.put("base_give_click", 0);
                                                requestReward("home", 0);
                                            } else {
                                                showForceDialog();
                                            }
                                        }
                                    } else {
                                        // Without forced viewing, each new video just requests an
                                        // answer reward, whose result arrives in onSuccess or
                                        // onError.
                                        if (rewardPresenter != null) {
                                            rewardPresenter.fetchAnswer(true);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onDPVideoPause(Map<String, Object> map) {

                            }

                            @Override
                            public void onDPVideoCompletion(Map<String, Object> map) {
                                try {
                                    if (drawWidget != null) {
                                        boolean ready = rewardReady;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onDPRefreshFinish() {
                                // A refresh brings a new set of videos, so the seen set starts
                                // over.
                                if (shownGroups != null) {
                                    shownGroups.clear();
                                }
                            }

                            @Override
                            public void onDPPageChange(int i, Map<String, Object> map) {

                                if (map == null) return;
                                currentPage = i;
                                if (map.containsKey("group_id")) {
                                    groupId = map.get("group_id").toString();
                                }
                                // Only a toast here; counting a video happens in onDPVideoPlay.
                                if (shownGroups.containsKey(groupId)) {
                                    ToastUtils.show("该视频已经刷过了~");
                                }


                            }
                        }
                ).adListener(new IDPAdListener() {
            @Override
            public void onDPAdShow(Map<String, Object> map) {
                // Builds the show event for the ad: ecpm comes from the open_ad_content_a entry
                // and unit_id from ad_id, each added only when present.
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("page", "discoverIndexPage");
                map1.put("type", "csj_content_ad");
                if (map.containsKey("open_ad_content_a")) {
                    map1.put("ecpm", map.get("open_ad_content_a").toString());
                }
                if (map.containsKey("ad_id")) {
                    map1.put("unit_id", map.get("ad_id").toString());
                }
                EventCollector.collect("show", map1);

            }
        }));

        attachDrawWidget();

    }

    private void initScaleAnimation() {
        // Pulses between 85% and 110% around the view centre, reversing every 300 ms, so one
        // grow-and-shrink takes 600 ms and repeats forever.
        scaleAnimation = new ScaleAnimation(0.85f, 1.1f,
                0.85f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setDuration(300);
    }

    /**
     * 绑定 IDPWidget 视图
     */
    private void attachDrawWidget() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (drawWidget != null) {
            // commitAllowingStateLoss lets the replace go through even after the host's state has
            // been saved, instead of throwing; such a change is not kept in the saved state.
            transaction.replace(R.id.draw_container, drawWidget.getFragment());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Guarded by the application-wide forceDialogShowing flag so only one forced dialog is up at a
     * time; both dialog listeners clear the flag, and a dialog already visible is left as it is.
     */
    private void showForceDialog() {
        // 若已有强制弹窗展示，仅标记待显示
        if (XngApplication.forceDialogShowing) {
            XngApplication.forceDialogPending = true;
            return;
        }
        XngApplication.forceDialogPending = false;
        XngApplication.forceDialogShowing = true;
        if (answerDialog != null && answerDialog.isShowing()) {

        } else {
            // Requests a fresh answer alongside the dialog; the result comes back through
            // onSuccess.
            rewardPresenter.fetchAnswer(true);
            answerDialog = new RedPacketRewardDialog(requireActivity());
            answerDialog.setGiveUpListener(type -> {
                // 释放强制弹窗标记并累计放弃次数
                XngApplication.forceDialogShowing = false;
                // Give-ups are counted only when base_force_count is positive, feeding the
                // threshold check in onDPVideoPlay.
                if (AbConfigReader.getInt("base_force_count") > 0) {
                    AbConfigReader.put("base_give_click", AbConfigReader.getInt("base_give_click") + 1);
                }
                // Posts the pending answer-dialog event once the forced dialog is given up.
                if (XngApplication.answerDialogPending) {
                    LiveEventBus.get("SHOW_ANSWER_DIALOG").post(true);
                }
            });
            answerDialog.setTakeAllListener((args) -> {
                // 清除强制弹窗标记后请求激励视频
                XngApplication.forceDialogShowing = false;
                // The flag is cleared before the double-click check, so a rejected fast tap still
                // frees it.
                if (Util.isFastDoubleClick()) {
                    return;
                }
                requestReward("home", 0);
            });
            if (isAdded()) {
                answerDialog.show();
            }
        }
    }

    @OnClick(R.id.play_retry)
    public void onClick(View view) {
        // Handles the button shown after the second init failure: hides it, re-initialises the ad
        // helper, and loadDrawFeed then starts SDK init again if still needed.
        if (view.getId() == R.id.play_retry) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            tvRetry.setVisibility(View.GONE);
            AdSdkHelper.helper.init(XngApplication.getContext());
            loadDrawFeed();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the widget; the lifecycle overrides below only forward the same call to its
        // fragment after the super call.
        if (drawWidget != null) {
            this.drawWidget.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (drawWidget != null) {
            this.drawWidget.getFragment().onDestroyView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (drawWidget != null) {
            this.drawWidget.getFragment().onHiddenChanged(hidden);
        }
        // Cleared before posting, so each set of needRefreshMoney (from the answer result) triggers
        // only one refresh when the fragment becomes visible.
        if (!hidden && XngApplication.needRefreshMoney) {
            XngApplication.needRefreshMoney = false;
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (drawWidget != null) {
            this.drawWidget.getFragment().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (drawWidget != null) {
            this.drawWidget.getFragment().onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (drawWidget != null) {
            this.drawWidget.getFragment().onStop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (drawWidget != null) {
            this.drawWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void showToast(String result) {
        // isAdded guards requireContext, which throws once the fragment is detached.
        if (isAdded()) {
            Toast.makeText(this.requireContext(), result, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music;
    }

    @Override
    protected void initView() {

        SystemBarUtils.setStatusBarTransparent(getActivity(), true);
        // The presenter reports answer results back through this fragment's AnswerCallback
        // methods; feed callbacks check it for null before use.
        rewardPresenter = new DiscoverPresenter();
        rewardPresenter.setAnswerListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Observed with this fragment as lifecycle owner. A true result loads the feed and resets
        // retryCount; the first false retries both initialisations once under a progress dialog,
        // and a second false shows the retry button.
        LiveEventBus.get("DP_INIT_SUCCESS", Boolean.class).observe(this, data -> {
            if (tvRetry != null) {
                tvRetry.setVisibility(View.GONE);
            }
            ToastProgressDialog.dismiss();
            if (data) {
                loadDrawFeed();
                retryCount = 0;
            } else {
                if (retryCount < 1) {
                    retryCount++;
                    ToastProgressDialog.show(getContext(), true);
                    AdSdkHelper.helper.init(XngApplication.getContext());
                    AdSdkManager.getInstance().initSdk(XngApplication.getContext(), true);
                } else {
                    if (tvRetry != null) {
                        tvRetry.setVisibility(View.VISIBLE);
                    }
                }

            }

        });

        loadDrawFeed();

        initScaleAnimation();

        // Any poster of SHOW_FORCE_DIALOG opens the forced dialog here; the flags in
        // showForceDialog still stop a second one.
        LiveEventBus.get("SHOW_FORCE_DIALOG", Boolean.class).observe(this, data -> {
            showForceDialog();
        });


    }

    /**
     * Uses the configured "gromor_reward_id" when it is non-empty, otherwise keeps the current id.
     * Type 0 shows the double-reward toast as the video starts; any other type shows the amount left to
     * withdraw.
     */
    private void requestReward(String scene, int type) {
        if (!TextUtils.isEmpty(AbConfigReader.getString("gromor_reward_id"))) {
            rewardAdId = AbConfigReader.getString("gromor_reward_id");
        }
        // Cleared before showing so that a verify from an earlier ad can't unlock this ad's claim
        // in onAdClosed.
        rewardLoaded = false;
        RewardVideoAdapter.INSTANCE.showRewardVideo(requireActivity(), rewardAdId, "home", scene, String.valueOf(UserSession.getMid()), new RewardAdListener() {
            @Override
            public void onRewardVerify(@NotNull String adId) {
                rewardLoaded = true;
                rewardToken = adId;
            }

            @Override
            public void onShowStart(@NotNull String adId) {
                if (type == 0) {
                    EventTracker.trackClick("button", "double_reward", "home");
                    SpannableStringBuilder builder1 = new SpannableStringBuilder("看完视频\n最高再得");
                    builder1.append(String.format("%.2f", maxDoublePacket / 10000f) + "元");
                    // The span starts after the first four characters, colouring the line break,
                    // the second line and the amount; with maxDoublePacket 15000 the amount reads
                    // 1.50.
                    builder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_EF2846)), 4, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ToastUtils.show(builder1);
                    AdEventLogger.log(requireContext(), "double_reward", "double_reward", String.valueOf(UserSession.getMid()));
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder("再赚");
                    // The remaining amount is can_with_money minus account_red_num: with 30000 and
                    // 12000 it reads 1.80, coloured from index 2, just after the two-character
                    // prefix.
                    builder.append(String.format("%.2f", (AbConfigReader.getInt("can_with_money") - AbConfigReader.getInt("account_red_num")) / 10000f) + "元");
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_EF2846)), 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int end = builder.length();
                    builder.append("\n可提现" + String.format("%.1f", AbConfigReader.getInt("can_with_money") / 10000f) + "元");
                    // Starts four characters after end, skipping the line break and the
                    // three-character label, so only the one-decimal total is coloured; 30000
                    // reads 3.0.
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_EF2846)), end + 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ToastUtils.show(builder);
                }

            }

            @Override
            public void onNotReady() {

            }

            @Override
            public void onAdError(@NotNull String adId, @Nullable String error) {
                rewardReady = false;
            }

            @Override
            public void onAdShow(@NotNull String adId, double amount, int adSource) {
                // Once the ad shows, the presenter may return a new ad id, which replaces
                // rewardAdId and is persisted; on success or error the next ad is preloaded, using
                // loadFirstRewardAd when adSource is 0 and loadSecondRewardAd otherwise.
                rewardReady = true;
                if (rewardPresenter != null) {
                    rewardPresenter.requestNewRewardId(rewardAdId, adId, amount, new DiscoverPresenter.NewRewardCallback<NewRewardIdBean>() {
                        @Override
                        public void onSuccess(NewRewardIdBean data) {
                            if (data.getData() != null && !TextUtils.isEmpty(data.getData().getGromore_ad_id())) {
                                rewardAdId = data.getData().getGromore_ad_id();
                                AbConfigReader.put("gromor_reward_id", rewardAdId);
                            }
                            // isAdded guards requireActivity, which throws once the fragment is
                            // detached.
                            if (isAdded()) {
                                if (adSource == 0) {
                                    RewardVideoAdapter.INSTANCE.loadFirstRewardAd(requireActivity(), rewardAdId, scene, String.valueOf(UserSession.getMid()), null);
                                } else {
                                    RewardVideoAdapter.INSTANCE.loadSecondRewardAd(requireActivity(), rewardAdId, scene, String.valueOf(UserSession.getMid()), null);
                                }
                            }

                        }

                        @Override
                        public void onError(String msg) {
                            if (isAdded()) {
                                if (adSource == 0) {
                                    RewardVideoAdapter.INSTANCE.loadFirstRewardAd(requireActivity(), rewardAdId, scene, String.valueOf(UserSession.getMid()), null);
                                } else {
                                    RewardVideoAdapter.INSTANCE.loadSecondRewardAd(requireActivity(), rewardAdId, scene, String.valueOf(UserSession.getMid()), null);
                                }
                            }
                        }
                    });


                }


            }

            @Override
            public void onAdClosed(@NotNull String adId, double amount) {
                rewardReady = false;
                // Claims the double reward only if onRewardVerify fired during this request. The
                // answer-dialog event is posted right away, without waiting for the claim result.
                if (rewardLoaded) {
                    rewardPresenter.fetchDoubleReward(amount, adId, rewardToken, new DiscoverPresenter.ResultCallback<DoubleBean>() {
                        @Override
                        public void onSuccess(DoubleBean data) {
                            // A successful claim turns forced viewing off and adds packet and
                            // ingot to the local red and gold counters before requesting a money
                            // refresh; the cast requires the host to be MainActivity.
                            AbConfigReader.put("force_look_video", false);
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showRewardPopup(data.getData().getPacket(), data.getData().getIngot(), 2);
                            }
                            AbConfigReader.put("account_red_num", AbConfigReader.getInt("account_red_num") + data.getData().getPacket());
                            AbConfigReader.put("account_gold_num", AbConfigReader.getInt("account_gold_num") + data.getData().getIngot());
                            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });

                    if (XngApplication.answerDialogPending) {
                        LiveEventBus.get("SHOW_ANSWER_DIALOG").post(true);
                    }

                } else {
                    ToastUtils.show("跳过视频，获取奖励失败");
                }


            }


            @Override
            public void onAdClick(@NotNull String adId) {

            }
        });

    }

    @Override
    protected String getPageName() {
        return "home";
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    /**
     * Applies an answer reward: stores the double-reward ceiling for the next reward toast, bumps
     * the answer count and red balance, shows the popup, adopts the server's force_ad_video flag
     * and updates progress from config counters. An exception stops the remaining steps, while
     * config writes already made stay.
     */
    @Override
    public void onSuccess(AnswerBean data, boolean isRequestSuccess) {

        try {
            maxDoublePacket = data.getData().getMax_double_packet();
            AbConfigReader.put("all_answer_num", AbConfigReader.getInt("all_answer_num") + 1);
            AbConfigReader.put("account_red_num", AbConfigReader.getInt("account_red_num") + data.getData().getPacket());
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showRewardPopup(data.getData().getPacket(), 0, 0);
            }

            // Decides in onDPVideoPlay whether later new videos take the forced path.
            AbConfigReader.put("force_look_video", data.getData().isForce_ad_video());

            if (getActivity() != null) {
                ((MainActivity) getActivity()).updateAnswerProgress(AbConfigReader.getInt("all_answer_num"), AbConfigReader.getInt("all_answer_right_num"), AbConfigReader.getInt("answer_with_need_num"));
            }
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            XngApplication.answerSubmitted = true;
            XngApplication.answerRewarded = true;
            // needRefreshMoney makes onHiddenChanged post one more money refresh the next time
            // this fragment is shown.
            XngApplication.needRefreshMoney = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A failed answer request earns nothing; the next video asks again.
     */
    @Override
    public void onError(String msg) {
    }
}
