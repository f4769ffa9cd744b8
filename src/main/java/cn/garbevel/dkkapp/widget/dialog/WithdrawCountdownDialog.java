/*
 * Shows a non-cancelable dialog that offers a chance to withdraw an amount, along with a
 * once-per-second countdown. The countdown starts inside the constructor, not in show. dismiss
 * cancels the countdown and releases the timer. Clicking close reports a countdown of 0 to its
 * listener, while clicking confirm reports the seconds left at the last tick.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.utils.CountdownFormatter;
import cn.xngapp.widget.dialog.BaseDialog;

/**
 * 倒计时提现提醒视图
 */
public class WithdrawCountdownDialog extends BaseDialog {
    private ImageView closeImage;
    private Button confirmButton;
    private TextView titleText;
    private TextView countdownText;
    private TimedClickListener confirmListener;
    private TimedClickListener closeListener;
    /**
     * Raw amount, divided by 10000 and shown with one decimal.
     */
    private int amount = 0;
    private CountDownTimer timer;
    private long countdownSeconds = 0;
    /**
     * Updated only by onTick, in whole seconds rounded down. It stays 0 until the first tick, and
     * onFinish leaves it at its last value.
     */
    private long remainingSeconds = 0;
    /**
     * True once the first tick has run, and cleared by onFinish. While it is true, startCountdown
     * does nothing.
     */
    private boolean ticking = false;

    /**
     * amount and countdown must be assigned before initView, because initView builds the title
     * from amount and starts the timer with countdown.
     */
    public WithdrawCountdownDialog(Activity context, int amount, long countdown) {
        super(context, R.layout.dialog_withdraw_countdown);
        this.setOutsideTouchable(true);
        this.amount = amount;
        this.countdownSeconds = countdown;
        this.initView();
    }

    private void initView() {

        closeImage = rootView.findViewById(R.id.iv_dialog_close);
        confirmButton = rootView.findViewById(R.id.dialog_ok);
        titleText = rootView.findViewById(R.id.dialog_task_hint);
        countdownText = rootView.findViewById(R.id.dialog_task_info_count);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // "获得提现" has four characters and "机会" has two. The span from 2 to length minus 2 colors
        // "提现" plus the amount. For example, 3000 gives "获得提现0.3元机会" with "提现0.3元" colored.
        SpannableStringBuilder ssb = new SpannableStringBuilder("获得提现");
        ssb.append(String.format("%.1f", amount / 10000f) + "元");
        ssb.append("机会");
        ssb.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(
                R.color.color_amount_red)), 2, ssb.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(ssb);

        //设置倒计时
        startCountdown(countdownSeconds);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != closeListener) {
                    // Close always reports 0 as the countdown, whatever time is left.
                    closeListener.onClick(view, 0);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != confirmListener) {
                    // Confirm reports the seconds left at the most recent tick.
                    confirmListener.onClick(view, remainingSeconds);
                }
            }
        });

    }

    public void setConfirmListener(TimedClickListener listener) {
        confirmListener = listener;
    }


    @Override
    public void show() {
        super.show();
    }

    public void setCloseListener(TimedClickListener listener) {
        closeListener = listener;
    }

    @Override
    public void dismiss() {
        // Cancelling and nulling the timer stops any more ticks from writing to the closed
        // dialog's views.
        super.dismiss();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    private void startCountdown(long countdown) {
        // Once ticking, a second call will not restart the countdown. An existing timer is reused
        // instead of being replaced.
        if (ticking) return;

        if (null == timer) {
            // The countdown is given in seconds and converted to milliseconds, with one tick per
            // second.
            timer = new CountDownTimer(countdown * 1000, 1000) {
                @Override
                public void onTick(long time) {
                    ticking = true;
                    // Integer division rounds down, so 4999 ms remaining is stored as 4 seconds.
                    WithdrawCountdownDialog.this.remainingSeconds = time / 1000;
                    if (null != countdownText) {
                        countdownText.setText(CountdownFormatter.format((int) remainingSeconds));
                    }
                }

                @Override
                public void onFinish() {
                    ticking = false;
                }
            };
        }
        timer.start();
    }

    /**
     * T is not bound anywhere, and both buttons pass their View as the data along with a countdown
     * in seconds.
     */
    public interface TimedClickListener<T> {
        void onClick(T data, long countdown);
    }

}
