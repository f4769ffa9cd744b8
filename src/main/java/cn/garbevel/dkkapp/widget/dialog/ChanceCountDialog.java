/*
 * Shows a count in a full-width dialog that back presses and outside touches cannot close. The
 * count is fixed at construction and written once as plain text. The close icon and the confirm
 * button both dismiss the dialog first. Each then hands the clicked view to its own callback, but
 * only when that callback field is non-null.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.dkkapp.R;
import cn.xngapp.widget.dialog.BaseDialog;

public class ChanceCountDialog extends BaseDialog{
    private int count = 0;
    private ImageView closeIcon;
    private Button confirmButton;
    private TextView countText;

    private ClickCallback closeCallback;
    private ClickCallback confirmCallback;

    public ChanceCountDialog(Activity context, int count) {
        super(context, R.layout.dialog_chance_count);
        setFullWidth(true);
        this.count = count;
        initView();
    }

    /**
     * Must run after count is assigned, because the count is copied into the text view only once;
     * later changes to the field are not shown.
     */
    private void initView() {
        closeIcon = rootView.findViewById(R.id.iv_close);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        countText = rootView.findViewById(R.id.tv_chance_count);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        countText.setText(String.valueOf(count));

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so anything the callback opens appears
                // after this dialog has been dismissed.
                dismiss();
                if (closeCallback != null){
                    closeCallback.accept(v);
                }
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
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ClickCallback<T>{
        void accept(T view);
    }
}
