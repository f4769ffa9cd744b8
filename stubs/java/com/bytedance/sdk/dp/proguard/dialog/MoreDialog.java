/* Stand-in for the content SDK's more menu: a plain dialog with one row per item (closed SDK). */
package com.bytedance.sdk.dp.proguard.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreDialog extends Dialog {
    private OnItemClickListener listener;

    MoreDialog(Activity activity) {
        super(activity);
        LinearLayout items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.VERTICAL);
        addItem(items, "copy_link", "复制链接");
        addItem(items, "report", "举报");
        addItem(items, "privacy_setting", "隐私设置");
        setContentView(items);
    }

    private void addItem(LinearLayout items, final String tag, String label) {
        TextView item = new TextView(getContext());
        item.setTag(tag);
        item.setText(label);
        item.setPadding(48, 32, 48, 32);
        item.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onItemClick(tag);
            }
        });
        items.addView(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) { this.listener = listener; }

    public interface OnItemClickListener {
        void onItemClick(String tag);
    }
}
