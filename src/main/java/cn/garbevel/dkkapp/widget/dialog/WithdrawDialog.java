/*
 * Shows a non-cancelable full-screen ingot withdrawal dialog. It first fills its views from values
 * cached in AbConfigReader, then replaces them with the result of fetchGoldWithInfo, started in
 * the constructor. A successful response also writes the ingot count back to AbConfigReader, so
 * the next dialog starts from it. The cash from that response gates the confirm button: below 0.3
 * it opens a SimpleConfirmDialog whose confirm also closes this dialog; otherwise the dialog
 * dismisses and notifies the confirm listener. The record text opens WithDrawRecordActivity and
 * leaves this dialog open.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.GoldWithInfoBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.signin.WithDrawRecordActivity;
import cn.xngapp.widget.dialog.BaseDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;
import lib.base.data.config.AbConfigReader;

// 金元宝提现弹窗
public class WithdrawDialog extends BaseDialog {
    private ImageView closeImage;
    private Button confirmButton;
    private TextView recordText;
    private TextView summaryText;
    private TextView cashText;
    private TextView ingotText;
    private TextView rate1Text;
    private TextView rate1000Text;
    private TextView rate3000Text;
    private TextView rate5000Text;

    private Listener confirmListener;
    private Listener closeListener;

    private DiscoverPresenter dataSource;

    /**
     * Stays 0.0 until the request succeeds, so a confirm tap before then always takes the
     * below-0.3 path.
     */
    private double cash = 0.0f;
    /**
     * Only set from the response, and used in the summary text.
     */
    private int exchangeRate = 0;
    private Activity activity;

    public WithdrawDialog(Activity context) {
        super(context, R.style.Theme_Dialog_Bottom);

        setFullScreen(true);

        this.activity = context;

        dataSource = new DiscoverPresenter();
        // initViews runs first, so the cached values are on screen while the progress toast waits
        // for the callback.
        initViews();

        ToastProgressDialog.show(activity);

        dataSource.fetchGoldWithInfo(new DiscoverPresenter.ResultCallback<GoldWithInfoBean>() {
            @Override
            public void onSuccess(GoldWithInfoBean bean) {
                ToastProgressDialog.dismiss();
                // Any exception, such as missing data, is swallowed, and every view not yet
                // updated keeps its cached text from initViews.
                try {
                    if (ingotText != null) {
                        ingotText.setText(String.valueOf(bean.getData().getIngot()));
                        //客户端缓存一份，同步一份最新的
                        AbConfigReader.put("account_gold_num", bean.getData().getIngot());

                        cash = bean.getData().getCash();//可提现的金额
                        exchangeRate = bean.getData().getExchange_rate();//兑换的比例

                        summaryText.setText("当前累计刷了" + AbConfigReader.getInt("all_answer_num") + "个视频，元宝汇率：" + exchangeRate + ":1");//意思是 当前累计刷了多少个视频
                        // Unlike the cached path, the response cash is printed as-is with two
                        // decimals, with no division by 10000.
                        cashText.setText(String.format("%.2f", cash));
                        rate1Text.setText(bean.getData().getExchange_rate_config().get_$1() + ":1");//汇率配置
                        rate1000Text.setText(bean.getData().getExchange_rate_config().get_$1000() + ":1");
                        rate3000Text.setText(bean.getData().getExchange_rate_config().get_$3000() + ":1");
                        rate5000Text.setText(bean.getData().getExchange_rate_config().get_$5000() + ":1");

                        // String.equals is true only for a String with the same text, so a rate of
                        // 8000 highlights an entry whose value is "8000"; more than one entry can
                        // match at once.
                        if (String.valueOf(bean.getData().getExchange_rate()).equals(bean.getData().getExchange_rate_config().get_$1())) {//当前汇率与该档配置一致时高亮
                            rate1Text.setTextColor(activity.getResources().getColor(R.color.text_color_254));
                        }
                        if (String.valueOf(bean.getData().getExchange_rate()).equals(bean.getData().getExchange_rate_config().get_$1000())) {
                            rate1000Text.setTextColor(activity.getResources().getColor(R.color.text_color_254));
                        }
                        if (String.valueOf(bean.getData().getExchange_rate()).equals(bean.getData().getExchange_rate_config().get_$3000())) {
                            rate3000Text.setTextColor(activity.getResources().getColor(R.color.text_color_254));
                        }
                        if (String.valueOf(bean.getData().getExchange_rate()).equals(bean.getData().getExchange_rate_config().get_$5000())) {
                            rate5000Text.setTextColor(activity.getResources().getColor(R.color.text_color_254));
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String string) {
                ToastProgressDialog.dismiss();

                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.iv_close);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        recordText = rootView.findViewById(R.id.tv_record);
        summaryText = rootView.findViewById(R.id.tv_summary);
        cashText = rootView.findViewById(R.id.tv_cash);
        ingotText = rootView.findViewById(R.id.tv_ingot);

        rate1Text = rootView.findViewById(R.id.tv_rate_1);
        rate1000Text = rootView.findViewById(R.id.tv_rate_1000);
        rate3000Text = rootView.findViewById(R.id.tv_rate_3000);
        rate5000Text = rootView.findViewById(R.id.tv_rate_5000);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // These cached values stay until the response arrives; the summary shows a fixed 10000:1
        // rate until the response supplies the current one.
        ingotText.setText(String.valueOf(AbConfigReader.getInt("account_gold_num")));

        summaryText.setText("当前累计刷了" + AbConfigReader.getInt("all_answer_num") + "个视频，元宝汇率：10000:1");
        // The cached gold count divided by 10000: 25000 shows "2.50".
        cashText.setText(String.format("%.2f", AbConfigReader.getInt("account_gold_num") / 10000f));

        closeImage.setOnClickListener(v -> {
            dismiss();

            if (null != closeListener) {
                closeListener.onResult(v);
            }
        });

        confirmButton.setOnClickListener(v -> {
            // When cash is below 0.3, the SimpleConfirmDialog's own click dismisses it and this
            // listener then dismisses the withdraw dialog, so both close and the confirm listener
            // is not called.
            if (cash < 0.3) {
                SimpleConfirmDialog dialog = new SimpleConfirmDialog(activity);
                dialog.setConfirmListener(result -> {
                    dismiss();
                });
                dialog.show();
            } else {
                dismiss();
                if (null != confirmListener) {
                    confirmListener.onResult(v);
                }
            }
        });

        // Starts the activity without dismissing, so the dialog stays behind it.
        recordText.setOnClickListener(v -> {
            Intent i = new Intent(activity, WithDrawRecordActivity.class);
            activity.startActivity(i);
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void setConfirmListener(Listener listener) {
        this.confirmListener = listener;
    }

    public void setCloseListener(Listener listener) {
        this.closeListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface Listener<T> {
        void onResult(T result);
    }



}
