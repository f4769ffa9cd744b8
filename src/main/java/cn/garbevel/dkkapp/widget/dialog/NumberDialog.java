/*
 * Shows a non-cancelable full-screen dialog with a count passed to the constructor, as plain
 * decimal text. The count is stored before initViews, which writes it to the view. The close image
 * and the confirm button each dismiss the dialog, then pass the clicked View to the matching
 * listener when one is set.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.dkkapp.R;
import cn.xngapp.widget.dialog.BaseDialog;

// 展示次数的弹窗
public class NumberDialog extends BaseDialog {
    private ImageView closeImage;
    private Button confirmButton;
    private TextView countText;

    private Listener closeListener;
    private Listener confirmListener;

    private int count = 0;

    public NumberDialog(Activity context, int count) {
        super(context, R.style.baseDialogStyle5);

        setFullScreen(true);

        this.count = count;

        initViews();
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.iv_close);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        countText = rootView.findViewById(R.id.tv_answer_count);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // String.valueOf applies no formatting: 0 shows "0" and a negative count keeps its minus
        // sign.
        countText.setText(String.valueOf(count));

        // Because dismiss comes first, a listener that opens another dialog does so after this one
        // has been dismissed.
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

    public interface Listener<T> {
        void onResult(T result);
    }



}
