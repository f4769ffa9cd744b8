/*
 * Confirms a withdrawal in a full-width dialog that back presses and outside touches cannot close,
 * and plays a success sound as it appears. The title shows the amount divided by 10000 and
 * labelled as yuan. The detail line shows how many videos remain before the next withdrawal
 * chance. The close icon only dismisses; confirm dismisses and then calls confirmCallback when one
 * is set.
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
import cn.garbevel.dkkapp.utils.ToastUtils;
import cn.xngapp.widget.dialog.BaseDialog;

public class WithdrawSuccessDialog extends BaseDialog {
    private int amount;
    private int remaining;
    private ImageView closeIcon;
    private Button confirmButton;

    private ClickCallback confirmCallback;
    private TextView titleText;
    private TextView detailText;
    public WithdrawSuccessDialog(Activity context, int amount, int remaining) {
        super(context, R.layout.dialog_withdraw_success);
        setFullWidth(true);
        this.amount = amount;
        this.remaining = remaining;
        initView();
    }
    private void initView() {
        titleText = rootView.findViewById(R.id.tv_title);
        detailText = rootView.findViewById(R.id.tv_detail);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        closeIcon = rootView.findViewById(R.id.iv_close);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder ssb = new SpannableStringBuilder("提现成功");
        // Example: 15000 gives "1.50元". The float division keeps the fraction that integer
        // division would drop.
        ssb.append(String.format("%.2f",(float) amount/10000)+"元");
        ForegroundColorSpan fcs = new ForegroundColorSpan(hostContext.getResources().getColor(R.color.color_red_ff2f2a));
        // The span 4..length-1 colours only the number between the four-character prefix and the
        // trailing 元.
        ssb.setSpan(fcs,4,ssb.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(ssb);

        // Negative counts are shown as 0, and the field itself is overwritten.
        if (remaining <= 0){
            remaining =0;
        }
        SpannableStringBuilder countTextStr = new SpannableStringBuilder("距离下次提现机会，还差");
        countTextStr.append("" + remaining);
        countTextStr.append("个视频");
        ForegroundColorSpan numColor = new ForegroundColorSpan(hostContext.getResources().getColor(R.color.color_red_ff2f2a));
        // The prefix is 11 characters and the suffix 3, so the span covers only the digits; for
        // example, remaining 5 gives 11..12.
        countTextStr.setSpan(numColor, 11, countTextStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailText.setText(countTextStr);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm, the close icon calls no callback.
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The sound plays after super.show(), each time show is called.
        ToastUtils.playSound(hostContext, R.raw.sound_success, 0);
    }

    public void setConfirmCallback(ClickCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public interface ClickCallback<T>{
        void accept(T view);
    }
}
