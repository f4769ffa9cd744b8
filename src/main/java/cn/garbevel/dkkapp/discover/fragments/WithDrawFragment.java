/*
 * Drives the withdraw page. It asks DiscoverPresenter for the withdraw home data and the user
 * data, and receives those results, plus both kinds of withdraw result, through the callback
 * interfaces it implements. Home data fills the wallet, answer-chance and header views, refills
 * the item list shown in a three-column grid, and selects the first item whose status is not 2.
 * The selected item then drives the condition and progress texts, which are read against counters
 * kept in AbConfigReader. While any item is within three seconds past its time_out, a one-second
 * handler loop redraws those items and refetches when their count changes. Withdraw clicks pass
 * login and condition checks, and their results open dialogs.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.discover.bean.UserDataBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawGoldResultBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawResultBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.main.bean.AutoJump;
import cn.garbevel.dkkapp.me.SettingsActivity;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.signin.WithDrawRecordActivity;
import cn.garbevel.dkkapp.signin.adapter.WithDrawRedAdapter;
import cn.garbevel.dkkapp.utils.CountdownFormatter;
import cn.garbevel.dkkapp.utils.EventTracker;
import cn.garbevel.dkkapp.widget.GridSpacingItemDecoration;
import cn.garbevel.dkkapp.widget.dialog.ActionDialog;
import cn.garbevel.dkkapp.widget.dialog.BalanceDialog;
import cn.garbevel.dkkapp.widget.dialog.ChanceCountDialog;
import cn.garbevel.dkkapp.widget.dialog.LotteryDialog;
import cn.garbevel.dkkapp.widget.dialog.NumberDialog;
import cn.garbevel.dkkapp.widget.dialog.WeChatTransferDialog;
import cn.garbevel.dkkapp.widget.dialog.WithdrawConfirmDialog;
import cn.garbevel.dkkapp.widget.dialog.WithdrawSuccessDialog;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.bean.TrackLoginInfo;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.GlideUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.common.utils.Util;
import cn.talmevo.third.xlog.xLog;
import cn.xngapp.lib.collect.EventCollector;
import cn.xngapp.widget.CircleImageView;
import cn.xngapp.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import lib.base.data.config.AbConfigReader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发现页提现Fragment
 */
public class WithDrawFragment
        extends BaseFragment
        implements DiscoverPresenter.WithDrawResultCallback, DiscoverPresenter.UserDataCallback, DiscoverPresenter.ResultCallback<WithDrawHomeBean>, DiscoverPresenter.WithDrawGoldCallback {

    /**
     * Retry prompt: onError makes it visible, a successful home load hides it, and a click on it
     * refetches the home data.
     */
    @BindView(R.id.tv_to_main_retry)
    TextView tvRetry;
    @BindView(R.id.withdraw_red_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_current_free)
    TextView tvCurrentFree;
    @BindView(R.id.tv_progress_rate)
    TextView tvProgressRate;
    @BindView(R.id.tv_free_money)
    TextView tvFreeMoney;
    @BindView(R.id.tv_with_des)
    TextView tvWithDes;
    @BindView(R.id.tv_record)
    TextView tvRecord;

    @OnClick ( {R.id.tv_to_main_retry, R.id.iv_close, R.id.cl_header, R.id.tv_record, R.id.btn_withdraw_now, R.id.btn_next_step} )
    public void onViewClick(View view){
        // Each branch except btn_next_step returns early when Util.isFastDoubleClick reports true,
        // guarding against repeated screen starts or withdraw requests from a double tap.
        switch (view.getId()){
            case R.id.tv_record:
                if (Util.isFastDoubleClick()){
                    return;
                }
                EventTracker.trackClick("button", "withdraw_record", getPageName());
                startActivity(new Intent(requireContext(), WithDrawRecordActivity.class));
                break;
            case R.id.tv_to_main_retry:
                if (Util.isFastDoubleClick()){
                    return;
                }
                if (presenter != null) {
                    presenter.fetchWithDrawHome();
                }
                break;
            case R.id.cl_header:
                if (Util.isFastDoubleClick()){
                    return;
                }
                EventTracker.trackClick("button", "set_btn", getPageName());
                startActivity(new Intent(requireContext(), SettingsActivity.class));
                break;
            case R.id.iv_close:
                if (Util.isFastDoubleClick()) {
                    return;
                }
                // Index 0 on update_main_bottom_jump is the same jump posted by the no-chance
                // branch below and by the confirm actions of the audit and success dialogs.
                AutoJump autoJump = new AutoJump();
                autoJump.setIndex(0);
                LiveEventBus.get("update_main_bottom_jump").post(autoJump);
                break;
            case R.id.btn_withdraw_now:
                if (Util.isFastDoubleClick()) {
                    return;
                }
                // Login is asked for here rather than for the whole page, because isLoginRequired
                // returns false.
                if (!UserSession.isLogin()) {
                    CountdownFormatter.requireLogin(requireContext(), this, "", true);
                    return;
                }
                EventTracker.trackClick("button",
                        "withdraw_at_once", getPageName());
                // canWithdraw returns false with no toast when currentItem is null, which happens
                // when no item exists or every item has status 2; otherwise it toasts the first
                // unmet condition.
                if (!canWithdraw(currentItem)) return;
                // 进行提现
                ToastProgressDialog.show(requireContext());

                presenter.requestWithDraw(currentItem.getId());
                EventTracker.trackClick("button", "withdrawAtOnce", getPageName());
                break;
            case R.id.btn_next_step:
                // hasWithdrawChance comes from the last home load; with a chance the lottery
                // opens, otherwise the click only records to_answers and jumps.
                if (hasWithdrawChance) {
                    LotteryDialog lotteryDialog = new LotteryDialog(requireActivity(), getPageName());
                    lotteryDialog.setResultListener((type, amount, rate, withdrawId) -> {
                        // Result type 4 opens a NumberDialog and type 5 a BalanceDialog, each
                        // wired to listeners that hold this fragment; any other type falls through
                        // to the withdraw confirmation below.
                        if (type == 4) {
                            NumberDialog dialog = new NumberDialog(requireActivity(), amount);
                            dialog.setCloseListener(new RefreshMoneyListener(this));
                            dialog.setConfirmListener(new WithdrawConfirmListener(this));
                            dialog.show();
                            return;
                        } else if (type == 5) {
                            BalanceDialog balanceDialog = new BalanceDialog(requireActivity(), amount);
                            balanceDialog.setConfirmListener(new JumpToMainListener(this));
                            balanceDialog.setCloseListener(new BalanceCloseListener(this));
                            balanceDialog.show();
                            return;
                        }
                        WithdrawConfirmDialog confirmDialog = new WithdrawConfirmDialog(requireActivity(), amount, withdrawId);
                        // Closing without withdrawing still reloads the home data and posts true
                        // on REFRESH_USER_MONEY_KEY, as a successful withdraw result also does.
                        confirmDialog.setCloseListener(v -> {
                            presenter.fetchWithDrawHome();
                            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                        });
                        confirmDialog.setConfirmListener(withDrawId -> {
                            // 进行提现
                            ToastProgressDialog.show(requireContext());

                            // The id comes from the dialog, not from currentItem, so this path
                            // does not go through canWithdraw.
                            presenter.requestWithDraw(withDrawId);
                        });
                        confirmDialog.show();
                        EventTracker.trackClick("button", "get_withdraw_chance", getPageName());
                    });
                    lotteryDialog.show();
                } else {
                    EventTracker.trackClick("button", "to_answers", getPageName());

                    AutoJump autoJump0 = new AutoJump();
                    autoJump0.setIndex(0);
                    LiveEventBus.get("update_main_bottom_jump").post(autoJump0);
                }
                break;
            default:
                break;
        }
    }
    @BindView(R.id.tv_mid)
    TextView tvMid;

    @BindView(R.id.iv_avatar)
    CircleImageView ivHead;

    /**
     * Bar for the selected item's condition; only updateProgressViews sets it.
     */
    @BindView(R.id.progress_with)
    ProgressBar mProgressWith;
    /**
     * Bar for answers toward the next withdraw chance; it is set to 100 while a chance is held.
     */
    @BindView(R.id.progress_num)
    ProgressBar mProgressNum;
    @BindView(R.id.tv_level_num)
    TextView tvLeval;
    /**
     * Its text and background switch between the chance and no-chance states in
     * onSuccess(WithDrawHomeBean).
     */
    @BindView(R.id.btn_next_step)
    TextView tvGoAnswer;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    @BindView(R.id.status_view)
    View viewStatus;
    /**
     * Carries the prompt icon that initView sets on its left side.
     */
    @BindView(R.id.tv_free_des)
    TextView tvFreeDes;
    /**
     * Created by initRecyclerView from initView; initListeners and the refresh handler use it, so
     * both rely on initView having run first.
     */
    private WithDrawRedAdapter adapter;

    /**
     * Created with the fragment; initView registers this fragment for all four of its callbacks
     * before the first fetch.
     */
    DiscoverPresenter presenter = new DiscoverPresenter();
    /**
     * Selected item, set by a click or by the default selection after each home load; it is null
     * when no item qualifies. The withdraw-now button acts on it.
     */
    private WithDrawHomeBean.PacketWithBean currentItem;
    /**
     * A single list instance handed to the adapter, so onSuccess refills it in place with clear
     * and addAll instead of replacing it.
     */
    private List<WithDrawHomeBean.PacketWithBean> withdrawItems = new ArrayList<>();

    /**
     * Set from answer_withdraw_lottery on each home load; it chooses what a btn_next_step click
     * does.
     */
    private boolean hasWithdrawChance = false;

    private void initRecyclerView(){
        adapter = new WithDrawRedAdapter(requireContext(), withdrawItems);
        // Three items per row.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The same margin dimension is used for both spacing arguments; the float dimension is
        // truncated to whole pixels by the int cast.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.main_withdraw_red_item_margin), (int) getResources().getDimension(R.dimen.main_withdraw_red_item_margin)));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.main_withdraw_fragment;
    }

    @Override
    protected String getPageName(){
        return "withdrawPage";
    }

    @Override
    public boolean isLoginRequired(){
        return false;
    }

    public static Fragment newInstance(){
        // The arguments start empty, and nothing here reads them.
        Fragment result = new WithDrawFragment();
        Bundle bundle = new Bundle();
        result.setArguments(bundle);
        return result;
    }

    @Override
    protected void initView(){
        SystemBarUtils.setStatusBarTransparent(getActivity(), false);

        // The placeholder view is sized to the status bar height because the line above makes the
        // bar transparent, so the content would otherwise sit under it.
        SystemBarUtils.setStatueHeight(requireContext(), viewStatus);
        // The handler must exist before the first home load arrives, since restartRefreshTimer
        // does nothing while it is null.
        mRefreshHandler = new RefreshHandler(this);
        // Observed with this fragment as lifecycle owner; any posted value, whatever its text,
        // refreshes only the header through onUserStateChanged.
        LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String state){
                onUserStateChanged(null);
            }
        });

        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_img_prompt);
        // 前两个0是左、上边距，45和60分别是宽高
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the size is
            // fixed here; a missing drawable leaves the left slot empty.
            drawable.setBounds(0, 0, 45, 60);
        }
        //只放左边
        tvFreeDes.setCompoundDrawables(drawable, null, null, null);

        initRecyclerView();

        // Callbacks are set before the fetches so that their results have somewhere to go.
        presenter.setWithDrawHomeCallback(this);
        presenter.setWithDrawResultListener(this);
        presenter.setWithDrawGoldListener(this);
        presenter.setUserDataListener(this);
        presenter.fetchWithDrawHome();
        if (presenter != null) {
            presenter.fetchUserData();
        }
    }

    /**
     * Each run sends message 0 and reposts itself one second later, so a single post starts a loop
     * that continues until onDestroy nulls the handler or its callbacks are removed.
     */
    private Runnable mRefreshRunnable = new Runnable(){
        @Override
        public void run(){
            if (mRefreshHandler != null) {
                mRefreshHandler.sendEmptyMessage(0);
                mRefreshHandler.postDelayed(this, 1000);
            }
        }
    };

    private RefreshHandler mRefreshHandler;

    // 每秒刷新仍在倒计时的红包项，数量变化时重新拉取提现首页数据
    private static class RefreshHandler
            extends Handler {
        /**
         * A weak reference, so pending messages do not keep the fragment alive; once the fragment
         * has been collected, messages are ignored.
         */
        WeakReference<WithDrawFragment> fragmentRef;

        RefreshHandler(WithDrawFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg){
            super.handleMessage(msg);
            WithDrawFragment fragment = fragmentRef.get();
            if (fragment != null && msg.what == 0) {
                int count = 0;
                if (fragment.withdrawItems != null && fragment.withdrawItems.size() > 0) {
                    for (int i = 0; i < fragment.withdrawItems.size(); i++) {
                        // An item counts as active until three seconds after its time_out,
                        // measured against System.currentTimeMillis; hasActiveItems uses the same
                        // test.
                        if (fragment.withdrawItems.get(i).getTime_out() + 3000L > System.currentTimeMillis()) {
                            fragment.adapter.notifyItemChanged(i);
                            count++;
                        }
                    }
                }
                // Example: if two items were active at the last count and one is now past its
                // window, count is 1, so activeItemCount becomes 1 and the home data is refetched;
                // that load recounts through hasActiveItems and either restarts or stops the loop.
                if (fragment.activeItemCount != count) {
                    fragment.activeItemCount = count;
                    fragment.presenter.fetchWithDrawHome();
                }
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (mRefreshHandler != null) {
            // Removing pending posts and nulling the handler ends the loop, because the runnable
            // reposts only while the handler is non-null.
            mRefreshHandler.removeCallbacksAndMessages(null);
            mRefreshHandler = null;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // When the page is shown again, it logs a show event, refreshes the header, and refetches
        // once if XngApplication.needRefreshWithdraw was set; the flag is cleared first, so later
        // showings do not refetch.
        if (!hidden) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "button");
            map.put("name", "withdrawAtOnce");
            map.put("page", "withdrawPage");
            EventCollector.collect("show", map);
            updateUserInfo();
            if (XngApplication.needRefreshWithdraw) {
                XngApplication.needRefreshWithdraw = false;
                if (presenter != null) {
                    presenter.fetchWithDrawHome();
                }
            }
        } else {
            // When the page is hidden, a stored gold count of zero or less posts SHOW_GOLD_DIALOG.
            int goldNum = AbConfigReader.getInt("account_gold_num");
            if (goldNum <= 0) {
                LiveEventBus.get("SHOW_GOLD_DIALOG").post(true);
            }
        }

    }

    @Override
    protected void initListeners(Bundle onSaveInstanceState){
        // A tap selects the item and redraws its conditions from stored values; it does not
        // refetch anything.
        adapter.setOnPacketClickListener(new WithDrawRedAdapter.OnPacketClickListener(){
            @Override
            public void onPacketClick(WithDrawHomeBean.PacketWithBean item, int position){
                // Status 2 items cannot be selected, matching the default selection in
                // onSuccess(WithDrawHomeBean).
                if (item.getStatus() == 2) {
                    return;
                }
                currentItem = item;
                adapter.setSelectedPosition(position);
                updateProgressViews(item, position);

            }
        });
        adapter.setEmptyCallback(new WithDrawRedAdapter.EmptyCallback() {
            @Override
            public void onItemsEmpty(){
            }
        });
    }

    @Override
    public boolean onUserStateChanged(TrackLoginInfo info){
        updateUserInfo();
        return true;
    }

    /**
     * Count of active items, written by hasActiveItems on each home load and by the handler on
     * each tick; a mismatch between the two triggers a refetch.
     */
    int activeItemCount = 0;

    private boolean hasActiveItems(List<WithDrawHomeBean.PacketWithBean> items){
        // A null list returns false without touching activeItemCount.
        if (items == null) {
            return false;
        }
        // Reset so that the handler's next comparison is against this fresh count rather than a
        // stale one.
        activeItemCount = 0;
        for (WithDrawHomeBean.PacketWithBean itemList : items) {
            if ((itemList.getTime_out() + 3000L > System.currentTimeMillis())) {
                activeItemCount++;
            }
        }
        return activeItemCount != 0;
    }

    @Override
    public void onSuccess(WithDrawHomeBean data){
        // Without an account wallet, the balance text and the stored account_red_num keep their
        // previous values.
        WithDrawHomeBean.AccountWalletBean accountWallet = data.getData().getAccount_wallet();
        if (accountWallet != null) {
            if (tvFreeMoney != null) {
                // packet_coin is divided by 10000 for display, so 12345 shows as 1.23; it is
                // stored undivided, the same scale that updateProgressViews and canWithdraw
                // compare against item amounts.
                tvFreeMoney.setText(String.format("%.2f", ((float) data.getData().getAccount_wallet().getPacket_coin() / 10000)));
            }
            AbConfigReader.put("account_red_num", data.getData().getAccount_wallet().getPacket_coin());
        }
        // Any exception in this block is printed and the remaining steps are skipped, so the items
        // and selection from the previous load may remain.
        try {
            // Level and login times are stored before updateUserInfo reads the level, and before
            // updateProgressViews and canWithdraw compare against them.
            AbConfigReader.put("account_level",
                    data.getData().getLevel());
            AbConfigReader.put("account_login_time",
                    data.getData().getLogin_times());

            updateUserInfo();
            // This flag decides both the button text and background below and what a btn_next_step
            // click does.
            hasWithdrawChance = data.getData().isAnswer_withdraw_lottery();
            if (hasWithdrawChance) {
                tvGoAnswer.setText(R.string.main_withdraw_right_msg);
                tvGoAnswer.setBackgroundResource(R.drawable.main_gomoney_btn_shape);

                if (tvNeedNum != null) {
                    tvNeedNum.setText("恭喜！获得1次提现机会");
                }

                if (mProgressNum != null) {
                    mProgressNum.setProgress(100);
                }
            } else {
                tvGoAnswer.setBackgroundResource(R.drawable.main_gomoney_btn_shape_2);
                tvGoAnswer.setText("去完成");
                if (mProgressNum != null) {
                    // Integer percent of answers already done. For example, withdraw_num 10 and 3
                    // still needed gives 100*7/10 = 70. A withdraw_num of 0 leaves the bar as it is.
                    if (data.getData().getAnswer_withdraw_num() > 0) {
                        mProgressNum.setProgress(
                                100 * (data.getData().getAnswer_withdraw_num() - data.getData().getAnswer_num_4_next_withdraw()) /
                                        data.getData().getAnswer_withdraw_num());
                    }

                }
                if (tvNeedNum != null) {
                    // The format string receives the count of answers still needed for the next
                    // chance.
                    tvNeedNum.setText(String.format(getString(R.string.main_withdraw_need_num_1),
                            data.getData().getAnswer_num_4_next_withdraw()));

                }
            }
            AbConfigReader.put("next_look_level",
                    data.getData().getNext_level_advideo_num());

            AbConfigReader.put("already_look_ideo", data.getData().getAd_video_num());

            if (tvRetry != null) {
                tvRetry.setVisibility(View.GONE);
            }

            withdrawItems.clear();
            if (data.getData() != null && data.getData().getPacket_withdraw_items() != null) {
                withdrawItems.addAll(data.getData().getPacket_withdraw_items());
            }
            // A list with any active item restarts the one-second loop; otherwise pending ticks
            // are removed and the loop ends.
            if (hasActiveItems(withdrawItems)) {
                restartRefreshTimer();
            } else {
                if (mRefreshHandler != null) {
                    mRefreshHandler.removeCallbacksAndMessages(null);
                }
            }
            if (data.getData().getPacket_withdraw_items() != null) {
                // 默认选中第一个状态不为2的提现项
                // If every item has status 2, none is current and no position is selected.
                currentItem = null;
                for (int i = 0; i < data.getData().getPacket_withdraw_items().size(); i++) {
                    if (data.getData().getPacket_withdraw_items().get(i).getStatus() != 2) {
                        currentItem = data.getData().getPacket_withdraw_items().get(i);
                        adapter.setSelectedPosition(i);
                        updateProgressViews(currentItem, i);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(UserDataBean data){
        if (data != null) {
            // Null data still refreshes the header from whatever the session already holds.
            UserSession.saveUserData(data.getData());
        }
        updateUserInfo();
    }

    private void updateUserInfo(){
        // The level comes from account_level stored by the home load, the avatar from the
        // session's user data, and the nickname from userinfo_nick in AbConfigReader; an
        // exception, such as one from absent user data, is logged and leaves the remaining views
        // unchanged.
        if (UserSession.isLogin()) {
            try {
                tvLeval.setText(String.format(getString(R.string.main_level_tip),
                        AbConfigReader.getInt("account_level")));

                UserDataBean.DataBean userData = UserSession.getUserData();
                GlideUtils.loadCircleImage(ivHead, userData.getAvatar_url());
                tvMid.setText(AbConfigReader.getString("userinfo_nick"));
                String headUrl = AbConfigReader.getString("userinfo_head");
                String nickName = AbConfigReader.getString("userinfo_nick");
            } catch (Exception e) {
                xLog.e("exception", "updateUserInfo  " + e.toString());
            }
        } else {
            // When logged out, the header shows the default avatar and not-logged-in text; the
            // level text is left as it was.
            if (ivHead != null) {
                ivHead.setImageResource(R.drawable.default_head_circle);
            }

            if (tvMid != null) {
                tvMid.setText(R.string.str_not_login);
            }
        }
    }

    private void restartRefreshTimer(){
        // Removing the earlier post first keeps a single loop running, however often home loads
        // arrive.
        if (mRefreshHandler != null && mRefreshRunnable != null) {
            mRefreshHandler.removeCallbacks(mRefreshRunnable);
            mRefreshHandler.postDelayed(mRefreshRunnable, 1000);
        }
    }

    private void updateProgressViews(WithDrawHomeBean.PacketWithBean data, int position){
        if (data == null) {
            return;
        }
        if (tvWithDes != null) {
            // Dividing the amount by 10000 gives the yuan figure shown. Below 10000 one decimal is
            // kept, so 3000 shows 0.3; from 10000 up, integer division drops the remainder, so
            // 25000 shows 2.
            if (data.getAmount() < 10000) {
                tvWithDes.setText(String.format("%.1f",
                        ((float) data.getAmount() / 10000)) + "元提现说明：");
            } else {
                tvWithDes.setText(data.getAmount() / 10000 + "元提现说明：");
            }
        }
        try {
            // Items with a positive total_correct_num are judged by video count only; all others
            // are judged by balance, then login days, then level.
            if (data.getTotal_correct_num() > 0) {
                // 需要达成刷视频次数条件
                SpannableStringBuilder builder = new SpannableStringBuilder("累计刷");
                String value = data.getTotal_correct_num() + "";
                builder.append(value);
                String temp = "个视频即可领取";
                builder.append(temp);
                // The span starts after the three-character prefix and stops before the suffix, so
                // only the number is colored.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)),
                        3,
                        builder.length() - temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCondition.setText(builder);
                {
                    SpannableStringBuilder currentBuilder = new SpannableStringBuilder("【当前视频数】：");
                    String currentValue = AbConfigReader.getInt("all_answer_right_num") + "";
                    currentBuilder.append(currentValue);
                    // Offset 8 is the prefix length, so only the count after it is colored.
                    currentBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 8,
                            currentBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCurrentFree.setText(currentBuilder);
                }
                // all_answer_right_num is read from AbConfigReader; nothing in this fragment
                // writes it.
                if (AbConfigReader.getInt("all_answer_right_num") >= data.getTotal_correct_num()) {

                    mProgressWith.setProgress(100);
                    SpannableStringBuilder progressBuilder = new SpannableStringBuilder("进度：");
                    String progress = "100%";
                    progressBuilder.append(progress);
                    progressBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 3,
                            progressBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvProgressRate.setText(progressBuilder);
                } else {
                    SpannableStringBuilder progressBuilder = new SpannableStringBuilder("进度：");
                    // Example: 30 of 120 gives 25.00% in the text and, by integer math, 25 on the
                    // bar.
                    String progress = String.format("%.2f",
                            AbConfigReader.getInt("all_answer_right_num") * 100.0F / data.getTotal_correct_num()) + "%";
                    progressBuilder.append(progress);
                    progressBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 3,
                            progressBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvProgressRate.setText(progressBuilder);
                    mProgressWith.setProgress((100 * AbConfigReader.getInt(
                            "all_answer_right_num")) / data.getTotal_correct_num());
                }
            } else {
                // 判断红包余额是否满足当前红包金额
                if (AbConfigReader.getInt("account_red_num") >= data.getAmount()) {
                    // A met balance sets the bar to 100 even when the login-day or level check
                    // below fails; the condition text then names the first unmet one, checking
                    // days before level.
                    mProgressWith.setProgress(100);
                    // 判断登录用户天数是否满足
                    if (data.getSign_times() <= AbConfigReader.getInt("account_login_time")) {
                        // 判断等级是否满足
                        if (data.getLevel() <= AbConfigReader.getInt("account_level")) {
                            // 等级，余额，登录时间都满足
                            SpannableStringBuilder builder = new SpannableStringBuilder("【提现条件】:余额满足");
                            String value = String.format("%.1f",
                                    data.getAmount() / 10000.0F) + "元";
                            builder.append(value);
                            // Offset 11 skips the prefix, and length minus 1 leaves the trailing
                            // unit uncolored; the current-value texts follow the same pattern with
                            // offset 7.
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 11,
                                    builder.length() - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvCondition.setText(builder);
                            {
                                SpannableStringBuilder currentBuilder = new SpannableStringBuilder("【当前余额】：");
                                String currentValue = String.format("%.2f",
                                        AbConfigReader.getInt("account_red_num") / 10000.0F) + "元";
                                currentBuilder.append(currentValue);
                                currentBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 7,
                                        currentBuilder.length() - 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvCurrentFree.setText(currentBuilder);
                            }
                            mProgressWith.setProgress(100);
                            SpannableStringBuilder progressBuilder = new SpannableStringBuilder("进度：");
                            String progress = "100%";
                            progressBuilder.append(progress);
                            progressBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 3,
                                    progressBuilder.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvProgressRate.setText(progressBuilder);
                        } else {
                            // 等级不满足
                            SpannableStringBuilder builder = new SpannableStringBuilder("【提现条件】:等级满足");
                            String value = data.getLevel() + "级";
                            builder.append(value);
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 11,
                                    builder.length() - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvCondition.setText(builder);
                            {
                                SpannableStringBuilder currentBuilder = new SpannableStringBuilder("【当前等级】：");
                                String currentValue = AbConfigReader.getInt("account_level") + "级";
                                currentBuilder.append(currentValue);
                                currentBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 7,
                                        currentBuilder.length() - 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvCurrentFree.setText(currentBuilder);
                            }
                            SpannableStringBuilder progressBuilder = new SpannableStringBuilder("进度：");
                            String progress = "100%";
                            progressBuilder.append(progress);
                            progressBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 3,
                                    progressBuilder.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvProgressRate.setText(progressBuilder);
                        }
                    } else {
                        // 登录天数不满足
                        SpannableStringBuilder builder = new SpannableStringBuilder("【提现条件】:累积登录");
                        String value = data.getSign_times() + "天";
                        builder.append(value);
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 11,
                                builder.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCondition.setText(builder);
                        {
                            SpannableStringBuilder currentBuilder = new SpannableStringBuilder("【当前天数】：");
                            String currentValue = AbConfigReader.getInt("account_login_time") + "天";
                            currentBuilder.append(currentValue);
                            currentBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 7,
                                    currentBuilder.length() - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvCurrentFree.setText(currentBuilder);
                        }
                        SpannableStringBuilder progressBuilder = new SpannableStringBuilder("进度：");
                        String progress = "100%";
                        progressBuilder.append(progress);
                        progressBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 3,
                                progressBuilder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvProgressRate.setText(progressBuilder);
                    }
                } else {
                    // 余额不足
                    SpannableStringBuilder builder = new SpannableStringBuilder("【提现条件】:余额满足");
                    String value = String.format("%.1f",
                            data.getAmount() / 10000.0F) + "元";
                    builder.append(value);
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 11,
                            builder.length() - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCondition.setText(builder);
                    {
                        SpannableStringBuilder currentBuilder = new SpannableStringBuilder("【当前余额】：");
                        String currentValue = String.format("%.2f",
                                AbConfigReader.getInt("account_red_num") / 10000.0F) + "元";
                        currentBuilder.append(currentValue);
                        currentBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 7,
                                currentBuilder.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCurrentFree.setText(currentBuilder);
                    }
                    SpannableStringBuilder progressBuilder = new SpannableStringBuilder("进度：");
                    // Example: a stored balance of 5000 against an amount of 20000 gives 25.00% in
                    // the text and 25 on the bar.
                    String progress = String.format("%.2f",
                            AbConfigReader.getInt("account_red_num") * 100.0F / data.getAmount()) + "%";
                    progressBuilder.append(progress);
                    progressBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_accent)), 3,
                            progressBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvProgressRate.setText(progressBuilder);
                    mProgressWith.setProgress((100 * AbConfigReader.getInt(
                            "account_red_num")) / data.getAmount());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * A failed request of the withdraw page, its withdrawals or the user data.
     */
    @Override
    public void onError(String message){
        // Dismissed first, so the withdraw progress dialog does not stay up after a failure.
        ToastProgressDialog.dismiss();
        if (tvRetry != null) {
            tvRetry.setVisibility(View.VISIBLE);
        }
        // requireContext throws when the fragment is not attached, so the toast is skipped in that
        // case, while the retry text is still shown.
        if (!isAdded()){
            return;
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(WithDrawGoldResultBean data){
        ToastProgressDialog.dismiss();
        // The home data is refetched whether or not the withdraw succeeded, so the page reloads
        // its balance and items either way.
        if (presenter != null) {
            presenter.fetchWithDrawHome();
        }
        if (data.isSuccess()) {
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            // Audited results show the audit dialog. Otherwise the cash and ingot amounts go to
            // the WeChat transfer dialog.
            if (data.getData().isIs_audit()) {

                showAuditDialog();

            } else {
                // The cash amount and cash_ingot go into the cash and answerNum parameters of
                // showCashDialog.
                showCashDialog(data.getData().getCash(),
                        data.getData().getCash_ingot());
            }
        } else if (isAdded()) {
            Toast.makeText(requireContext(), data.getMsg(), Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void onSuccess(WithDrawResultBean data){
        ToastProgressDialog.dismiss();
        if (presenter != null) {
            // As in the gold result, the home data is reloaded before the outcome is checked.
            presenter.fetchWithDrawHome();
        }
        if (data.isSuccess()) {
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            // A result under review shows the audit dialog instead of the success dialog.
            if (data.getData().isReview()) {
                showAuditDialog();
            } else {
                // The coin and answer_num_4_next_withdraw values go into the cash and ingot
                // parameters of showTaskDialog.
                showTaskDialog(data.getData().getCoin(),
                        data.getData().getAnswer_num_4_next_withdraw());
            }
        } else if (isAdded()) {
            Toast.makeText(requireContext(), data.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    private void showAuditDialog(){
        // The dialog is made and shown only while the fragment is attached.
        if (!isAdded()) {
            return;
        }
        ActionDialog auditDialog = new ActionDialog(requireActivity());
        // Confirming posts the same index-0 jump used by the close button.
        auditDialog.setConfirmListener(v -> {
            AutoJump autoJump0 = new AutoJump();
            autoJump0.setIndex(0);
            LiveEventBus.get("update_main_bottom_jump").post(autoJump0);
        });
        auditDialog.show();
    }

    /**
     * Checks, in order, video count, balance, login days and level against the values stored in
     * AbConfigReader, and toasts the first one that fails; unlike updateProgressViews, it checks
     * the video count for every item. Example: with the count met, a balance of 5000 against an
     * amount of 20000 toasts the balance message and returns false.
     */
    private boolean canWithdraw(@Nullable WithDrawHomeBean.PacketWithBean item){
        if (item == null) {
            return false;
        }
        if (AbConfigReader.getInt("all_answer_right_num") >= item.getTotal_correct_num()) {
            if (AbConfigReader.getInt("account_red_num") >= item.getAmount()) {
                if (item.getSign_times() <= AbConfigReader.getInt("account_login_time")) {
                    if (item.getLevel() <= AbConfigReader.getInt("account_level")) {
                        // 等级，余额，登录时间都满足
                        return true;
                    } else {
                        ToastUtils.show("用户等级不足，继续加油哦~");
                    }
                } else {
                    ToastUtils.show("用户登录天数不足，继续加油哦~");
                }
            } else {

                ToastUtils.show("余额不足，继续刷视频赚钱哦~");
            }
        } else {
            ToastUtils.show("刷视频数不足，继续加油哦~");
        }
        return false;
    }

    /**
     * Closing and confirming the transfer dialog both open the same ChanceCountDialog with
     * answerNum; nothing is shown while the fragment is detached.
     */
    private void showCashDialog(double cash, int answerNum){
        if (!isAdded()) {
            return;
        }
        WeChatTransferDialog cashDialog = new WeChatTransferDialog(requireActivity(), cash);
        cashDialog.setCloseCallback(new WeChatTransferDialog.ClickCallback() {
            @Override
            public void accept(Object data){
                ChanceCountDialog countDialog = new ChanceCountDialog(requireActivity(), answerNum);
                countDialog.show();
            }
        });
        cashDialog.setConfirmCallback(new WeChatTransferDialog.ClickCallback() {
            @Override
            public void accept(Object data){
                ChanceCountDialog countDialog = new ChanceCountDialog(requireActivity(), answerNum);
                countDialog.show();
            }
        });

        cashDialog.show();
    }

    /**
     * Confirming the success dialog posts the index-0 jump; as in the other dialog helpers,
     * nothing is shown while the fragment is detached.
     */
    private void showTaskDialog(int cash, int ingot){
        if (!isAdded()) {
            return;
        }
        WithdrawSuccessDialog successDialog = new WithdrawSuccessDialog(requireActivity(), cash, ingot);
        successDialog.setConfirmCallback(new WithdrawSuccessDialog.ClickCallback() {
            @Override
            public void accept(Object isSetGold){
                AutoJump autoJump0 = new AutoJump();
                autoJump0.setIndex(0);
                LiveEventBus.get("update_main_bottom_jump").post(autoJump0);
            }
        });

        successDialog.show();

    }
}
