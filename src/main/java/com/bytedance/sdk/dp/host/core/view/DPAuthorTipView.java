/*
 * Shows a key and a value as two stacked, centered TextViews from an inflated layout; setKeyValue
 * is the only public way to change them after construction.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bytedance.sdk.dp.dpsdk_live.R;

public class DPAuthorTipView extends LinearLayout {

    private TextView valueView;
    private TextView keyView;

    public DPAuthorTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this view as the root adds the layout's views as children of this
        // LinearLayout, so the lookups below search them.
        View.inflate(context, R.layout.ttdp_view_author_follow, this);
        keyView = findViewById(R.id.ttdp_view_author_follow_key);
        valueView = findViewById(R.id.ttdp_view_author_follow_value);
    }

    public DPAuthorTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DPAuthorTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setKeyValue(String key, String value) {
        // Each view is null-checked separately, so if the layout lacks one id, the other text is
        // still set.
        if (keyView != null) {
            keyView.setText(key);
        }
        if (valueView != null) {
            valueView.setText(value);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DPAuthorTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
}
