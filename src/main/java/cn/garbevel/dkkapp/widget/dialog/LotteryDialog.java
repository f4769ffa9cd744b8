/*
 * Runs a one-shot lottery on an eight-cell grid. The constructor asks the presenter for the prize,
 * and onSuccess maps its amount or type to a cell index held in rewardType. Pressing draw disables
 * both controls and sends a second request chosen by that index: gold, red packet, or a rate for
 * cash cells. It also starts a spin whose highlight ends on the prize cell. drawSteps counts the
 * spin's end and the second request's answer. When both are in and nothing failed, the dialog
 * dismisses and passes type, amount, rate and withdraw id to the PrizeCallback.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.LotteryBean;
import cn.garbevel.dkkapp.discover.bean.LotteryGoldBean;
import cn.garbevel.dkkapp.discover.bean.LotteryRedBean;
import cn.garbevel.dkkapp.discover.bean.LotteryResultBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.utils.EventTracker;
import cn.garbevel.dkkapp.utils.ToastUtils;
import cn.talmevo.library.net.utils.NetworkUtil;
import cn.xngapp.widget.dialog.BaseDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;
import lib.base.data.config.AbConfigReader;

import java.util.ArrayList;
import java.util.List;

public class LotteryDialog extends BaseDialog implements DiscoverPresenter.ResultCallback<LotteryBean>, DiscoverPresenter.LotteryResultCallback {

    /**
     * Passed on to the click and show tracking events.
     */
    private String source = "";
    private Activity activity;
    private ImageView closeIcon;
    private Button drawButton;

    private PrizeCallback resultListener;
    private ViewClickCallback clickListener;
    private DiscoverPresenter lotteryPresenter;
    private ValueAnimator spinAnimator;

    /**
     * Set from the first request's answer and passed to fetchLotteryResult and onPrize; it stays 0
     * if that answer never arrives or throws before this field is set.
     */
    private long withdrawId = 0L;

    /**
     * First holds the first request's amount. For cells 4 and 5 it is then replaced by the ingot
     * or packet count that the draw request returns.
     */
    private int amount = 0;
    /**
     * Set only by the rate request, so onPrize gets 0.0 for cells 4 and 5.
     */
    private double rate;
    /**
     * Cells in grid order. Index i is the cell that rewardType or a spin position refers to.
     */
    private List<View> rewardViews = new ArrayList<>();
    /**
     * Labels paired with rewardViews by index; only index 3 is ever rewritten, in onSuccess.
     */
    private List<TextView> rewardTexts = new ArrayList<>();
    /**
     * Cell index of the prize, 0..7. It starts at 5, so a draw pressed before the first answer
     * arrives, or after that answer failed, takes the red-packet path.
     */
    private int rewardType = 5;
    /**
     * The spin's end and the prize request's answer each count one step. The prize is reported
     * after both, so onPrize reads the fetched amount and rate. A failed request reports none and
     * leaves the dialog open for its close icon.
     */
    private int drawSteps = 0;
    /**
     * Once true, onDrawStepDone never reports, even though drawSteps still reaches 2.
     */
    private boolean drawFailed = false;

    public LotteryDialog(Activity context, String source) {
        super(context, R.layout.dialog_lottery);
        setFullWidth(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        //初始化
        lotteryPresenter = new DiscoverPresenter();
        // Both callbacks are registered before drawPrizeLottery, so its result reaches onSuccess
        // or onError. Either one hides this progress.
        ToastProgressDialog.show(context);
        lotteryPresenter.setDrawLotteryCallback(this);
        lotteryPresenter.setLotteryResultListener(this);
        lotteryPresenter.drawPrizeLottery();
        this.activity = context;
        this.source = source;
        initView();
        initAnimator();
        drawButton.setEnabled(true);
    }

    private void initView() {
        drawButton = rootView.findViewById(R.id.btn_draw);
        closeIcon = rootView.findViewById(R.id.iv_lottery_close);

        rewardViews.clear();

        LinearLayout ll1 = rootView.findViewById(R.id.ll_1);
        LinearLayout ll2 = rootView.findViewById(R.id.ll_2);
        LinearLayout ll3 = rootView.findViewById(R.id.ll_3);
        LinearLayout ll4 = rootView.findViewById(R.id.ll_4);
        LinearLayout ll5 = rootView.findViewById(R.id.ll_5);
        LinearLayout ll6 = rootView.findViewById(R.id.ll_6);
        LinearLayout ll7 = rootView.findViewById(R.id.ll_7);
        LinearLayout ll8 = rootView.findViewById(R.id.ll_8);

        rewardViews.add(ll1);
        rewardViews.add(ll2);
        rewardViews.add(ll3);
        rewardViews.add(ll4);
        rewardViews.add(ll5);
        rewardViews.add(ll6);
        rewardViews.add(ll7);
        rewardViews.add(ll8);

        TextView t1 = rootView.findViewById(R.id.tv_gold_1);
        TextView t2 = rootView.findViewById(R.id.tv_red_1);
        TextView t3 = rootView.findViewById(R.id.tv_gold_2);
        TextView t4 = rootView.findViewById(R.id.tv_money_1_5);
        TextView t5 = rootView.findViewById(R.id.tv_red_2);
        TextView t6 = rootView.findViewById(R.id.tv_gold_3);
        TextView t7 = rootView.findViewById(R.id.tv_red_3);
        TextView t8 = rootView.findViewById(R.id.tv_money_2);

        rewardTexts.add(t1);
        rewardTexts.add(t2);
        rewardTexts.add(t3);
        rewardTexts.add(t4);
        rewardTexts.add(t5);
        rewardTexts.add(t6);
        rewardTexts.add(t7);
        rewardTexts.add(t8);

        initAnimator();

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports no prize; only the click listener hears about it, after
                // dismissal.
                dismiss();
                if (clickListener != null){
                    clickListener.accept(v);
                }
            }
        });

        drawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the toast is the only effect. Nothing is disabled and no step is
                // counted, so the user may press again.
                if (!NetworkUtil.isConnected()) {
                    Toast.makeText(activity, R.string.net_work_unavailable, Toast.LENGTH_SHORT).show();
                } else {
                    // Both controls stay disabled until the spin ends. The close icon is then
                    // re-enabled but the draw button never is, and onError relies on that.
                    drawButton.setEnabled(false);
                    closeIcon.setEnabled(false);
                    ToastUtils.playSound(hostContext, R.raw.sound_lottery, 0);
                    EventTracker.trackClick("button", "draw_btn", source);
                    // Cell 4 pays ingots. The returned count replaces amount and is added to the
                    // locally stored gold total before a step is counted. Example: a stored 120
                    // plus an ingot of 30 gives 150.
                    if (rewardType == 4) {
                        lotteryPresenter.fetchLotteryGold(new DiscoverPresenter.ResultCallback<LotteryGoldBean>() {
                            @Override
                            public void onSuccess(LotteryGoldBean bean) {
                                amount = bean.getData().getIngot();

                                int goldNum = AbConfigReader.getInt("account_gold_num");

                                AbConfigReader.put("account_gold_num", goldNum + amount);
                                onDrawStepDone();
                            }

                            @Override
                            public void onError(String msg) {
                                // No step is counted, so the dialog stays open after the spin with
                                // its close icon usable.
                                drawFailed = true;
                            }
                        });
                    } else if (rewardType == 5) {
                        // Cell 5 does the same with red packets, adding to the stored red total.
                        lotteryPresenter.fetchLotteryRed(new DiscoverPresenter.ResultCallback<LotteryRedBean>() {
                            @Override
                            public void onSuccess(LotteryRedBean bean) {

                                amount = bean.getData().getPacket();

                                int redNum = AbConfigReader.getInt("account_red_num");
                                AbConfigReader.put("account_red_num", redNum+amount);
                                onDrawStepDone();
                            }

                            @Override
                            public void onError(String msg) {
                                drawFailed = true;
                            }
                        });
                    } else {
                        // Cash cells 0, 3 and 7 ask for the rate. Through the listeners set in the
                        // constructor, the answer arrives in onSuccess(LotteryResultBean), or in
                        // onError on failure.
                        lotteryPresenter.fetchLotteryResult(withdrawId);
                    }
                    // The spin starts without waiting for the request above. The prize is reported
                    // once both have ended.
                    if (spinAnimator != null) {
                        // Example: rewardType 7 animates 0..31, and 31 % 8 = 7.
                        spinAnimator.setIntValues(0, rewardType + 24);
                        spinAnimator.start();
                    }
                }
            }
        });
    }

    private void initAnimator() {
        // Created without values; the range is set at the end of this method and again on each
        // draw.
        spinAnimator = ValueAnimator.ofInt();
        // A fixed 2.5 s spin. The accelerate-decelerate curve moves through cells slowly at both
        // ends and quickly in the middle.
        spinAnimator.setDuration(2500);
        spinAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Wraps the running count onto the eight cells; for example, value 13 lights cell
                // 5.
                int position = value % 8;
                highlightReward(position);
            }
        });
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The final highlight comes straight from rewardType, not from the last animated
                // value.
                highlightReward(rewardType);
                if (closeIcon != null){
                    closeIcon.setEnabled(true);
                }

                // Holds the result on screen for 1 s. After that, once the prize request has
                // answered, the dialog closes and the prize is reported.
                drawButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onDrawStepDone();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The close icon stays off for the whole spin, so it cannot end the dialog midway.
                if(closeIcon != null){
                    closeIcon.setEnabled(false);
                }

            }
        });
        // The +24 adds three full rounds of 8 cells, so the spin stops on the prize cell. The draw
        // click sets the range again once the initial request has picked the cell.
        spinAnimator.setIntValues(0, rewardType + 24);
    }

    @Override
    public void show() {
        super.show();
        // Tracked after super.show(), using the source given at construction.
        EventTracker.trackShow("button", "answer_draw", source);
    }

    /**
     * With no listener set, the dialog still closes once both steps are done, but nothing receives
     * the prize.
     */
    public void setResultListener(PrizeCallback resultListener) {
        this.resultListener = resultListener;
    }

    public void setClickListener(ViewClickCallback clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Answer to drawPrizeLottery. A positive amount picks a cash cell: 3000 gives 0, 5000 gives 7,
     * and 10000 or any other amount gives 3. Zero or less picks 5 for type "packet" and 4
     * otherwise.
     */
    @Override
    public void onSuccess(LotteryBean bean) {
        ToastProgressDialog.dismiss();
        try {
            // Any exception, such as missing data, is caught below. It leaves withdrawId, amount
            // and rewardType as they were set up to that point.
            withdrawId = bean.getData().getWithdraw_id();
            amount = bean.getData().getAmount();
            if (amount > 0) {
                if (amount == 3000) {
                    rewardType = 0;
                } else  if (amount == 5000){
                    rewardType = 7;
                } else if (amount == 10000){
                    rewardType = 3;
                }else{
                    // Another cash amount lands on cell 3, which shows that amount.
                    rewardType = 3;
                    for (int i = 0; i < rewardTexts.size(); i++) {
                        // Only index 3 meets this, so only the fourth label changes. Example: an
                        // amount of 15000 shows "1.5元".
                        if (rewardType == 3 && rewardType == i) {
                            rewardTexts.get(i).setText(String.format("%.1f", (float) amount / 10000) + "元");
                        }
                    }
                }
            }else {
                // A null type throws here and ends in the catch, leaving rewardType at its earlier
                // value.
                if(bean.getData().getType().equals("packet")){
                    rewardType = 5;
                }else{
                    rewardType = 4;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String msg) {
        // Before the draw, a failed first request only hides the progress. rewardType keeps its
        // default of 5, so the draw takes the red-packet path.
        ToastProgressDialog.dismiss();
        // Once the draw button is pressed, this is the rate request failing.
        if (!drawButton.isEnabled()) {
            drawFailed = true;
        }
    }

    @Override
    public void onSuccess(LotteryResultBean bean) {
        // Counts the rate answer as one of the two steps.
        rate = bean.getData().getRate();
        onDrawStepDone();
    }

    private void onDrawStepDone() {
        // The increment runs on every call, even after a failure, but with drawFailed set nothing
        // ever reports. Example: the rate answer makes it 1 and the delayed spin end makes it 2,
        // which reports.
        if (++drawSteps < 2 || drawFailed) {
            return;
        }
        // Dismiss comes first, so the listener runs after the animator has been cancelled and
        // cleared.
        dismiss();
        if (resultListener != null) {
            resultListener.onPrize(rewardType, amount, rate, withdrawId);
        }
    }

    private void highlightReward(int position) {
        // Out-of-range positions are ignored rather than throwing; with eight cells, only 0..7
        // light anything.
        if (rewardViews == null || rewardViews.size() <= position) {
            return;
        }
        // Every non-null cell is repainted, so only the cell at position shows the selected
        // background.
        for (int i = 0; i < rewardViews.size(); i++) {
            if (rewardViews.get(i) != null) {
                if (i == position) {
                    rewardViews.get(i).setBackgroundResource(R.drawable.lottery_item_selected_bg);
                } else {
                    rewardViews.get(i).setBackgroundResource(R.drawable.lottery_item_bg);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(spinAnimator != null){
            // Clearing the field makes any later draw click skip the spin.
            spinAnimator.cancel();
            spinAnimator = null;
        }
    }

    /**
     * Receives the prize cell index, amount, rate and withdraw id once both draw steps have
     * finished.
     */
    public interface PrizeCallback {
        void onPrize(int type, int amount, double rate, long widthdrawId);
    }

    public interface ViewClickCallback {
        void accept(View view);
    }
}
