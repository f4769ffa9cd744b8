/*
 * Shows a non-cancelable full-screen reward dialog and, on construction, calls fetchGoldRedPacket
 * and fetchMakeMoney on a DiscoverPresenter. The first fills the ingot and red packet amounts. The
 * second fills the earn-more text and the progress toward withdrawal. The give-up text and the
 * close image start hidden and appear after base_close_time seconds, or at once when that value is
 * zero or less, so until then take-all is the only way out. Each exit control dismisses the
 * dialog, records a click event and passes the clicked View to its listener.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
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
import cn.talmevo.third.xlog.xLog;
import cn.xngapp.widget.dialog.BaseDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;
import lib.base.data.config.AbConfigReader;

// 金元宝和红包到账弹窗（发现页）
public class RedPacketRewardDialog extends BaseDialog {
    private ImageView closeImage;

    private TextView packetText;
    private TextView ingotText;
    private RelativeLayout takeAllLayout;

    private TextView earnText;
    private TextView withdrawableText;
    private TextView giveUpText;
    private TextView percentText;

    private ProgressBar progressBar;

    private Listener takeAllListener;
    private Listener giveUpListener;
    private Activity activity;

    private DiscoverPresenter dataSource;

    public RedPacketRewardDialog(Activity context) {
        super(context, R.style.baseDialogStyle);

        setFullScreen(true);

        this.activity = context;

        dataSource = new DiscoverPresenter();
        initViews();
        giveUpText.setVisibility(View.GONE);
        closeImage.setVisibility(View.GONE);

        // 配置了延迟时间时，延迟显示放弃和关闭按钮
        if (AbConfigReader.getInt("base_close_time") > 0) {
            // The config value is in seconds, hence the times 1000: a value of 3 posts the
            // runnable on the give-up view 3000 ms later.
            giveUpText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (giveUpText != null) {
                        giveUpText.setVisibility(View.VISIBLE);
                    }
                    if (closeImage != null) {
                        closeImage.setVisibility(View.VISIBLE);
                    }
                }
            }, AbConfigReader.getInt("base_close_time") * 1000);
        } else {
            giveUpText.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.VISIBLE);
        }

        // Only the fetchGoldRedPacket callbacks dismiss this progress toast; the make-money
        // callbacks never touch it.
        ToastProgressDialog.show(context);

        dataSource.fetchGoldRedPacket(new DiscoverPresenter.ResultCallback<GoldRedBean>() {
            @Override
            public void onSuccess(GoldRedBean bean) {
                ToastProgressDialog.dismiss();
                if (ingotText != null) {
                    ingotText.setText("+" + String.valueOf(bean.getData().getIngot()));
                }
                if (packetText != null) {
                    // Packet is in ten-thousandths of a yuan: 5000 shows "+0.50元".
                    packetText.setText("+" + String.format("%.2f", bean.getData().getPacket() / 10000f) + "元");
                }
            }

            @Override
            public void onError(String string) {
                ToastProgressDialog.dismiss();
                // On failure the ingot and packet views keep whatever text the layout gave them.
                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
            }
        });

        dataSource.fetchMakeMoney(new DiscoverPresenter.ResultCallback<MakeMoneyBean>() {
            @Override
            public void onSuccess(MakeMoneyBean bean) {
                // An empty response leaves the earn text and the progress as laid out.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                updateEarnInfo(bean.getData().getMake_money(), bean.getData().getWithdraw_amount());
            }

            @Override
            public void onError(String string) {

            }
        });
    }

    private void initViews() {
        packetText = rootView.findViewById(R.id.tv_red_packet);
        ingotText = rootView.findViewById(R.id.tv_ingot);
        takeAllLayout = rootView.findViewById(R.id.layout_take_all);
        closeImage = rootView.findViewById(R.id.iv_close);

        earnText = rootView.findViewById(R.id.tv_earn);
        withdrawableText = rootView.findViewById(R.id.tv_withdrawable);
        giveUpText = rootView.findViewById(R.id.tv_give_up);

        percentText = rootView.findViewById(R.id.tv_percent);
        progressBar = rootView.findViewById(R.id.progress_bar);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The close image and the give-up text both report videoGiveUp and call the give-up
        // listener; they differ only in whether the tracking call comes before or after the
        // listener.
        closeImage.setOnClickListener(v -> {
            dismiss();
            //埋点
            EventTracker.trackClick("button", "videoGiveUp", "discoverIndexPage");

            if (null != giveUpListener) {
                giveUpListener.onResult(v);
            }
        });

        giveUpText.setOnClickListener(v -> {
            dismiss();
            xLog.d("demo_user", "  tvGiveUptvGiveUptvGiveUp ");

            if (null != giveUpListener) {
                giveUpListener.onResult(v);
            }

            //埋点
            EventTracker.trackClick("button", "videoGiveUp", "discoverIndexPage");
        });

        takeAllLayout.setOnClickListener(v -> {
            //埋点
            dismiss();
            EventTracker.trackClick("button", "videoTakeAll", "discoverIndexPage");
            if (null != takeAllListener) {
                takeAllListener.onResult(v);
            }
        });
    }

    /**
     * Each call records a forceVideo show event after the dialog is displayed.
     */
    @Override
    public void show() {
        super.show();

        //埋点
        EventTracker.trackShow("button", "forceVideo", "discoverIndexPage");
    }

    public void setTakeAllListener(Listener listener) {
        this.takeAllListener = listener;
    }

    public void setGiveUpListener(Listener listener) {
        this.giveUpListener = listener;
    }

    /**
     * Builds "再赚X元，可提现Y元" with both figures colored, then sets the progress bar and the percent
     * label to (withdraw - makeMoney) as a percentage of withdraw; both inputs are in
     * ten-thousandths of a yuan. For makeMoney 2000 and withdraw 3000 the text is
     * "再赚0.20元，可提现0.3元", progress is 1000*100/3000 = 33, and the label reads "33.33%".
     */
    private void updateEarnInfo(int makeMoney, int withdraw) {
        try {
            //set earn
            SpannableStringBuilder builder1 = new SpannableStringBuilder("再赚");

            builder1.append(String.format("%.2f", makeMoney / 10000f) + "元");
            builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_red_packet)), 2, builder1.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder1.append("，可提现");
            // Captured after "，可提现" is appended, so the second span covers only the withdrawal
            // figure.
            int len = builder1.length();
            // Below 10000 the figure keeps one decimal, so 3000 gives "0.3元"; from 10000 up,
            // integer division drops the fraction, so 35000 gives "3元".
            if (withdraw < 10000) {
                if (withdrawableText != null) {
                    withdrawableText.setText(String.format("%.1f", withdraw / 10000f) + "元");
                }
                builder1.append(String.format("%.1f", withdraw / 10000f) + "元");
            } else {
                if (withdrawableText != null) {
                    withdrawableText.setText(withdraw / 10000 + "元");
                }
                builder1.append((withdraw / 10000) + "元");
            }
            builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_red_packet)), len, builder1.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (earnText != null) {
                earnText.setText(builder1);
            }

            //set progress
            if (progressBar != null) {
                // Integer arithmetic truncates the percent; if withdraw is zero this throws
                // ArithmeticException, the catch below swallows it and the percent label is left
                // unchanged.
                progressBar.setProgress((withdraw - makeMoney) * 100 / withdraw);
            }
            if (percentText != null) {
                percentText.setText(String.format("%.2f", (withdraw - makeMoney) * 100.0f / withdraw) + "%");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Listener<T> {
        void onResult(T result);
    }



}
