/*
 * Builds a non-cancelable confirmation dialog with a close icon and a confirm button, and plays a
 * success sound each time it is shown. Both buttons dismiss the dialog, and only the confirm
 * button also notifies the callback set through setConfirmListener.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.utils.ToastUtils;
import cn.xngapp.widget.dialog.BaseDialog;

public class ActionDialog extends BaseDialog {
    private ImageView closeImage;
    private Button confirmButton;
    private ConfirmCallback confirmListener;


    public ActionDialog(Activity activity) {
        super(activity, R.layout.dialog_action);
        // Back presses and outside touches are turned off later in initView, so the dialog closes
        // only through its two buttons.
        this.setOutsideTouchable(true);
        this.initView();
    }

    private void initView() {

        confirmButton = rootView.findViewById(R.id.dialog_ok);
        closeImage = rootView.findViewById(R.id.iv_dialog_close);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dismiss();
                if (null != confirmListener) {
                    // The argument is the clicked View, which is why the callback is used with the
                    // raw generic type.
                    confirmListener.onConfirm(view);
                }

            }
        });

    }

    @Override
    public void show() {
        super.show();
        // The sound plays every time the dialog is shown.
        ToastUtils.playSound(hostContext, R.raw.sound_success, 0);
    }

    public void setConfirmListener(ConfirmCallback callback) {
        this.confirmListener = callback;
    }

    /**
     * T is not bound anywhere, and the confirm button passes its View as the data.
     */
    public interface ConfirmCallback<T> {
        void onConfirm(T data);
    }
}
