/*
 * Shows a plain non-cancelable full-screen dialog with only a close image and a confirm button and
 * no text of its own. Both controls dismiss the dialog before any listener call. The confirm
 * button passes the clicked View to the listener set through setConfirmListener. WithdrawDialog
 * opens it when its cash is below 0.3 and chains its own dismissal onto this confirm.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;

import cn.garbevel.dkkapp.R;
import cn.xngapp.widget.dialog.BaseDialog;

public class SimpleConfirmDialog extends BaseDialog {
    private ImageView closeImage;
    private Button confirmButton;

    private Listener closeListener;
    private Listener confirmListener;

    public SimpleConfirmDialog(Activity context) {
        super(context, R.style.baseDialogStyle2);

        setFullScreen(true);

        initViews();
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.iv_close);
        confirmButton = rootView.findViewById(R.id.btn_confirm);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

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
