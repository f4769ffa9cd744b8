/*
 * Shows an update prompt with a caller-given title and body plus a fixed version line, and back
 * presses or outside touches cannot close it. The close icon dismisses only while dismissOnClose
 * is true. The cancel button does nothing until setCancelListener gives it a listener, and that
 * listener alone decides what a tap does.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.dkkapp.R;
import cn.xngapp.widget.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog {
    private TextView titleText;
    private TextView contentText;
    private TextView versionText;
    private Button cancelButton;
    private ImageView closeIcon;

    private boolean dismissOnClose = true;

    public UpdateDialog(Context context, String title, String content) {
        super(context, R.layout.dialog_update);
        initView();
        bindContent(title, content);
    }

    private void bindContent(String title, String content) {
        titleText.setText(title);
        contentText.setText(content);
        // The version shown is a literal in this string, not read from the installed package.
        versionText.setText(String.format("当前版本为%s，建议更新~", "1.0.1"));
    }

    /**
     * Passing false makes the close icon do nothing, which leaves closing to the caller.
     */
    public void setDismissOnClose(boolean dismissOnClose) {
        this.dismissOnClose = dismissOnClose;
    }

    private void initView() {
        titleText = rootView.findViewById(R.id.tv_update_title);
        contentText = rootView.findViewById(R.id.tv_content);
        versionText = rootView.findViewById(R.id.tv_version);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        closeIcon = rootView.findViewById(R.id.iv_update_close);
        closeIcon.setOnClickListener(this::onCloseClicked);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    public void setCancelListener(View.OnClickListener cl){
        // Replaces any earlier listener and does not dismiss by itself, so the given listener must
        // call dismiss if the dialog should close.
        cancelButton.setOnClickListener(cl);
    }
    private void onCloseClicked(View view) {
        if (!dismissOnClose) {
            return;
        }
        dismiss();
    }
}
