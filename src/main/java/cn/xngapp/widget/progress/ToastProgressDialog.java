/*
 * Keeps a single static loading dialog: every show first dismisses the previous one, then builds a
 * new BaseDialog from the ToastProgressDialog style.
 */
package cn.xngapp.widget.progress;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import cn.xngapp.widget.R;
import cn.xngapp.widget.dialog.BaseDialog;

/**
 * The loading overlay: one at a time, shown over a page while a request runs.
 */
public class ToastProgressDialog {
    private static BaseDialog dialog;

    public static void show(Context context) {
        show(context, null, false);
    }

    public static void show(Context context, boolean cancelable) {
        show(context, null, cancelable);
    }

    public static void show(Context context, String message, boolean cancelable) {
        dismiss();
        // A finishing activity can no longer show windows, so nothing is shown; the old dialog is
        // still gone.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new BaseDialog(context, R.style.ToastProgressDialog);
        // The style's layout must contain a TextView with id progress_message.
        TextView text = dialog.findViewById(R.id.progress_message);
        // A null message shows the default loading text.
        text.setText(message == null ? "加载中..." : message);
        dialog.setCancelable(cancelable);
        // Outside touches never close it; the back key closes it only when cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later show starts fresh.
        dialog = null;
    }
}
