/*
 * Tells the user that an amount has reached their WeChat account, in a full-width dialog that back
 * presses and outside touches cannot close. The amount is taken as given and shown with two
 * decimals. Close and confirm both dismiss first, then call their own callback when one has been
 * set through its setter.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.dkkapp.R;
import cn.xngapp.widget.dialog.BaseDialog;

public class WeChatTransferDialog extends BaseDialog {
    /**
     * Shown with 元 as given; unlike in the other dialogs here, it is not divided by 10000.
     */
    private double amount = 0;
    private ImageView closeIcon;
    private Button confirmButton;
    private TextView amountText;

    private ClickCallback closeCallback;
    private ClickCallback confirmCallback;
    public WeChatTransferDialog(Activity context, double amount) {
        super(context, R.layout.dialog_wechat_transfer);
        setFullWidth(true);

        this.amount = amount;

        initView();
    }
    private void initView() {
        amountText = rootView.findViewById(R.id.tv_amount);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        closeIcon = rootView.findViewById(R.id.iv_close);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder ssb = new SpannableStringBuilder("微信到账");
        // Example: 1.5 becomes "1.50元".
        ssb.append(String.format("%.2f",amount)+"元");
        ForegroundColorSpan fcs = new ForegroundColorSpan(hostContext.getResources().getColor(R.color.color_red_ff2f2a));
        // Colours from index 4, just after the four-character prefix, up to the trailing 元, so
        // only the number is red. For "1.50" the span is 4..8 of 9 characters.
        ssb.setSpan(fcs,4,ssb.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(ssb);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeCallback != null){
                    closeCallback.accept(v);
                }

            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers dismiss before calling their callback.
                dismiss();
                if (confirmCallback != null){
                    confirmCallback.accept(v);
                }

            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void setCloseCallback(ClickCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public void setConfirmCallback(ClickCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public interface ClickCallback<T>{
        void accept(T view);
    }
}
