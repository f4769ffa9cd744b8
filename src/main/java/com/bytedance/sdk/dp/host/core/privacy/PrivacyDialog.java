package com.bytedance.sdk.dp.host.core.privacy;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeDialog;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * Two-button consent dialog. Every callback is skipped while the listener is null.
 */
public class PrivacyDialog extends DislikeDialog {
    private PrivacyListener listener;

    public PrivacyDialog(Activity activity, PrivacyListener listener) {
        super(activity, R.style.ttdp_privacy_dialog_style);
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_dialog_privacy, null);
        setContentView(view);
        Button btnSet = findViewById(R.id.ttdp_tv_settle);
        // Confirm reports onConfirm and then closes the dialog.
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        Button btnCancel = findViewById(R.id.ttdp_tv_cancel);
        // The cancel button reports onCancel and closes. The same callback also fires below on
        // back press or an outside touch, so the listener sees both paths the same way.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        // Back press and touching outside both cancel the dialog, and each reports onCancel
        // through this listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public interface PrivacyListener {
        void onConfirm();

        void onCancel();
    }
}
