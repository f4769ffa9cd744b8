/*
 * Shows a non-cancelable full-screen dialog with the chance of a withdrawal on the next draw. The
 * probability is taken as a fraction, so 0.25 reads as 25%, and is shown as a whole percentage. It
 * is stored before initViews because the message text is built there. The close image and the
 * confirm button both dismiss the dialog before any listener call.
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

// 红包抽奖提现概率弹窗
public class LotteryChanceDialog extends BaseDialog {
    private ImageView closeImage;
    private Button confirmButton;
    private TextView messageText;

    private Listener confirmListener;
    private Listener closeListener;

    private double probability = 0.0f;

    public LotteryChanceDialog(Activity context, double probability) {
        super(context, R.style.baseDialogStyle4);

        setFullScreen(true);

        this.probability = probability;

        initViews();
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.iv_close);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        messageText = rootView.findViewById(R.id.tv_message);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder builder = new SpannableStringBuilder("下一次抽中");
        // Rounded to a tenth of a percent, then truncated, so 0.29 shows "29%", 0.257 shows "25%"
        // and 0.999 shows "99%".
        builder.append("提现概率" + Math.round(probability * 1000) / 10 + "%");
        // Index 5 is the length of "下一次抽中", so the coloring starts at "提现概率" and runs to the
        // percent sign.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_red_packet)), 5, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageText.setText(builder);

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

    public interface Listener<T> {
        void onResult(T result);
    }



}
