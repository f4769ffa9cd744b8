/*
 * Shows a non-cancelable full-screen withdrawal confirmation with an amount in yuan. It carries a
 * caller-supplied long value back to whichever listener fires, and its Listener receives that long
 * rather than a View. The close path notifies the listener before dismissing, while the confirm
 * path dismisses first.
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

// 提现确认弹窗
public class WithdrawConfirmDialog extends BaseDialog {
    private ImageView closeImage;
    private Button confirmButton;
    private TextView amountText;

    private Listener confirmListener;
    private Listener closeListener;

    private int amount = 0;
    /**
     * Only passed back to the listeners; it plays no part in what the dialog shows.
     */
    private long value = 0;

    public WithdrawConfirmDialog(Activity context, int amount, long value) {
        super(context, R.style.baseDialogStyle6);

        setFullScreen(true);

        this.amount = amount;
        this.value = value;

        initViews();
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.iv_close);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        amountText = rootView.findViewById(R.id.tv_amount);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder builder = new SpannableStringBuilder("可提现");
        // The amount is in ten-thousandths: 3000 shows "0.30元".
        builder.append(String.format("%.2f", amount / 10000f) + "元");
        // Index 3 is the length of "可提现", so only the figure and 元 turn red.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_red_packet)), 3, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        amountText.setText(builder);

        // Here the listener runs while the dialog is still showing, and dismiss follows.
        closeImage.setOnClickListener(v -> {
            if (null != closeListener) {
                closeListener.onResult(value);
            }

            dismiss();
        });

        confirmButton.setOnClickListener(v -> {
            dismiss();

            if (null != confirmListener) {
                confirmListener.onResult(value);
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

    public interface Listener {
        void onResult(long value);
    }



}
