/*
 * Shows a non-cancelable full-screen dialog with a given amount and the red packet balance read
 * from AbConfigReader. Both figures are divided by 10000 and printed with two decimals and 元. The
 * constructor stores the amount before initViews runs, because initViews formats it at once. The
 * close image and the confirm button each dismiss the dialog first, then pass the clicked View to
 * their listener if one is set.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.dkkapp.R;
import cn.xngapp.widget.dialog.BaseDialog;
import lib.base.data.config.AbConfigReader;

// 红包余额弹窗
public class BalanceDialog extends BaseDialog {
    private ImageView closeImage;
    private Button confirmButton;
    private TextView balanceText;
    private TextView amountText;

    private Listener closeListener;
    private Listener confirmListener;

    private int amount = 0;

    public BalanceDialog(Activity context, int amount) {
        super(context, R.style.baseDialogStyle7);

        setFullScreen(true);

        this.amount = amount;

        initViews();
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.iv_close);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        balanceText = rootView.findViewById(R.id.tv_balance);
        amountText = rootView.findViewById(R.id.tv_amount);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Float division keeps the fraction: an amount of 12345 becomes 1.2345 and prints as
        // "1.23元".
        amountText.setText(String.format("%.2f", amount / 10000f) + "元");

        SpannableStringBuilder builder = new SpannableStringBuilder("当前余额：");
        builder.append(String.format("%.2f", AbConfigReader.getInt("account_red_num") / 10000f) + "元");
        // Index 5 is the length of the "当前余额：" prefix, so only the appended figure and 元 are
        // colored.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_red_packet)), 5, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        balanceText.setText(builder);

        closeImage.setOnClickListener(v -> {
            dismiss();

            if (null != closeListener) {
                closeListener.onResult(v);
            }
        });

        confirmButton.setOnClickListener(v -> {
            dismiss();

            if (null != confirmListener) {
                confirmListener.onResult(v);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void setCloseListener(Listener listener) {
        this.closeListener = listener;
    }

    public void setConfirmListener(Listener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A raw generic callback; both click handlers pass the clicked View as the result.
     */
    public interface Listener<T> {
        void onResult(T result);
    }

}
