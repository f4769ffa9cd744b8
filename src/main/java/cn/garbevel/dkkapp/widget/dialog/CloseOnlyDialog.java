/*
 * Shows a non-cancelable full-screen dialog whose only control is a close layout; tapping it
 * passes the tapped View to the close listener, if one is set, and then dismisses the dialog.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.garbevel.dkkapp.R;
import cn.xngapp.widget.dialog.BaseDialog;

// 仅带关闭按钮的弹窗
public class CloseOnlyDialog extends BaseDialog {
    private RelativeLayout closeLayout;

    private Listener closeListener;

    public CloseOnlyDialog(Context context) {
        super(context, R.style.baseDialogStyle9);

        setFullScreen(true);

        initViews();
    }

    private void initViews() {
        closeLayout = rootView.findViewById(R.id.layout_close);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Unlike the sibling dialogs, the listener runs before dismiss, so it is called while the
        // dialog is still showing.
        closeLayout.setOnClickListener(v -> {
            if (null != closeListener) {
                closeListener.onResult(v);
            }

            dismiss();
        });
    }

    public void setCloseListener(Listener listener) {
        this.closeListener = listener;
    }

    public interface Listener<T> {
        void onResult(T result);
    }



}
