/*
 * Shows a reward dialog for a daily video task and plays a reward sound when shown. The
 * constructor fills the views with local values, then sends two requests through DiscoverPresenter
 * whose results overwrite parts of the view. The gold and red packet request sets the ingot and
 * packet amounts, or shows a toast on failure. The make-money request fills the earn line, the
 * withdraw amount and the progress bar, and its errors are ignored. Money values are integers that
 * are divided by 10000 and shown with 元.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.GoldRedBean;
import cn.garbevel.dkkapp.discover.bean.MakeMoneyBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.utils.EventTracker;
import cn.garbevel.dkkapp.utils.ToastUtils;
import cn.xngapp.widget.dialog.BaseDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;

public class RewardDialog extends BaseDialog {
    private TextView dailyTaskText;
    private TextView ingotAmountText;
    private TextView packetAmountText;
    private RelativeLayout acceptArea;
    private TextView giveUpText;
    private ImageView closeImage;
    private Activity activity;
    /**
     * Raw packet value, divided by 10000 for display. For example, 12345 is shown as "1.23元".
     */
    private int packetAmount = 0;
    private TextView earnText;
    private TextView withdrawText;
    private TextView progressPercentText;
    private ProgressBar progressBar;
    private int videoCount = 0;
    private ResultListener acceptListener;
    private DiscoverPresenter rewardApi;

    /**
     * The counts must be stored before initView, which reads both of them. The requests start only
     * after initView, so the view fields are already found when results arrive.
     */
    public RewardDialog(Activity activity, int packetCount, int videoCount) {
        super(activity, R.layout.dialog_reward);
        this.setOutsideTouchable(true);
        this.activity = activity;
        this.packetAmount = packetCount;
        this.videoCount = videoCount;
        rewardApi = new DiscoverPresenter();
        this.initView();
        rewardApi.fetchGoldRedPacket(new DiscoverPresenter.ResultCallback<GoldRedBean>() {
            @Override
            public void onSuccess(GoldRedBean goldRedBean) {
                // The shared progress dialog is dismissed on both success and error, whether or
                // not it was showing.
                ToastProgressDialog.dismiss();
                if (null != ingotAmountText) {
                    ingotAmountText.setText("+" + goldRedBean.getData().getIngot());
                }
                if (null != packetAmountText) {
                    // The server value replaces the packet text set in initView and adds a leading
                    // "+". For example, 5000 becomes "+0.50元".
                    packetAmountText.setText("+" + String.format("%.2f", goldRedBean.getData().getPacket() / 10000f) + "元");
                }
            }

            @Override
            public void onError(String msg) {
                ToastProgressDialog.dismiss();
                Toast.makeText(RewardDialog.this.activity, msg, Toast.LENGTH_SHORT).show();
            }
        });

        //获取住了赚钱入口字
        rewardApi.fetchMakeMoney(new DiscoverPresenter.ResultCallback<MakeMoneyBean>() {
            @Override
            public void onSuccess(MakeMoneyBean makeMoneyBean) {
                // A null bean or null data leaves the earn views unchanged, and errors from this
                // request are dropped.
                if (null != makeMoneyBean && null != makeMoneyBean.getData()) {
                    showEarnInfo(makeMoneyBean.getData().getMake_money(), makeMoneyBean.getData().getWithdraw_amount());
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void initView() {

        dailyTaskText = rootView.findViewById(R.id.dialog_task_hint);
        packetAmountText = rootView.findViewById(R.id.tv_reward_packet_num);
        ingotAmountText = rootView.findViewById(R.id.tv_reward_gold_num);
        acceptArea = rootView.findViewById(R.id.btn_reward_accept);
        giveUpText = rootView.findViewById(R.id.btn_dialog_reward_task_give_up);
        closeImage = rootView.findViewById(R.id.iv_dialog_close);
        earnText = rootView.findViewById(R.id.dialog_task_info_more);
        withdrawText = rootView.findViewById(R.id.dialog_task_info_withdraw);
        progressPercentText = rootView.findViewById(R.id.dialog_task_info_progress_tv);
        progressBar = rootView.findViewById(R.id.dialog_task_info_progress);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // The message is "每日刷" (three characters), then the count, then an eight-character suffix.
        // The span from 3 to length minus 8 colors only the digits. For example, 20 gives a
        // 13-character string, and the span covers indexes 3 to 5.
        SpannableStringBuilder ssb = new SpannableStringBuilder("每日刷");
        ssb.append("" + videoCount);
        ssb.append("个视频，奖励现金");
        ssb.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(R.color.color_task_num)), 3, ssb.length() - 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (null != dailyTaskText)
            dailyTaskText.setText(ssb);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This is the local value shown until the gold and red packet request succeeds and
        // replaces it.
        packetAmountText.setText(String.format("%.2f", packetAmount / 10000f) + "元");

        giveUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                EventTracker.trackClick("button", "give_up_reward", "taskCenter");
            }
        });
        // The accept area dismisses the dialog, logs a click event, and then passes the clicked
        // View to the listener if one is set.
        acceptArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                EventTracker.trackClick("button", "accept_reward", "taskCenter");
                if (null != acceptListener)
                    acceptListener.onResult(view);
            }
        });

    }


    @Override
    public void show() {
        super.show();
        // The sound plays every time the dialog is shown.
        ToastUtils.playSound(hostContext, R.raw.sound_reward, 0);
    }

    public void setAcceptListener(ResultListener listener) {
        this.acceptListener = listener;
    }

    /**
     * 展示再赚与距离提现信息
     *
     * @param income   再赚取
     * @param withdraw 总计提现
     */
    private void showEarnInfo(int income, int withdraw) {
        // A zero withdraw makes the integer division in the progress line throw
        // ArithmeticException. The catch then stops the update after the earn text is set but
        // before the progress views change.
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder("再赚");
            // The span from index 2 to the end colors the amount after the two-character "再赚". For
            // example, 5000 gives "再赚0.50元".
            ssb.append(String.format("%.2f", (income / 10000f)) + "元");
            ssb.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(
                    R.color.color_amount_red)), 2, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("，可提现");
            // start marks where the withdraw amount begins, so the second red span covers only
            // that amount.
            int start = ssb.length();
            // Below 10000 the amount is shown with one decimal, so 3000 gives "0.3元". From 10000
            // up, integer division drops the remainder, so 25000 gives "2元".
            if (withdraw < 10000) {
                if (null != withdrawText) {
                    withdrawText.setText(String.format("%.1f", withdraw / 10000f) + "元");
                }
                ssb.append(String.format("%.1f", withdraw / 10000f) + "元");
            } else {
                if (null != withdrawText) {
                    withdrawText.setText((withdraw / 10000) + "元");
                }
                ssb.append((withdraw / 10000) + "元");
            }
            ssb.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(
                    R.color.color_amount_red)), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (null != earnText)
                earnText.setText(ssb);

            if (null != progressBar) {
                // Progress is the share of withdraw already earned, in whole percent. For example,
                // withdraw 20000 and income 5000 give (15000 × 100) / 20000 = 75.
                progressBar.setProgress((withdraw - income) * 100 / withdraw);
            }

            if (null != progressPercentText) {
                // The same ratio is computed in float with two decimals. The same example gives
                // "75.00%".
                progressPercentText.setText(String.format("%.2f", ((withdraw - income) * 100.0f / withdraw)) + "%");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * T is not bound anywhere, and the accept area passes its View as the data.
     */
    public interface ResultListener<T> {
        void onResult(T data);
    }

}
