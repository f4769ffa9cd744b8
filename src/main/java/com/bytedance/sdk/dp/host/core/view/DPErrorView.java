/*
 * Vertical, centred column of a tip text and a retry text, built in code. Callers set the two
 * colours and the retry click listener, then toggle the view with show.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;

/**
 * A page's load error: a tip and a retry button, hidden until shown.
 */
public class DPErrorView extends LinearLayout {
    private final TextView tip;
    private final TextView retry;

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tip = new TextView(context);
        retry = new TextView(context);
        retry.setText(R.string.ttdp_str_retry);
        // 24 raw pixels, not dp, of space between the tip and the retry text.
        retry.setPadding(0, 24, 0, 0);
        addView(tip);
        addView(retry);
        // GONE rather than INVISIBLE, so until it is shown the view takes no room in its parent's
        // layout.
        setVisibility(GONE);
    }

    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTipText(String text) {
        tip.setText(text);
    }

    public void setTipColor(int color) {
        tip.setTextColor(color);
    }

    public void setButtonTipColor(int color) {
        retry.setTextColor(color);
    }

    public void setRetryListener(View.OnClickListener listener) {
        retry.setOnClickListener(listener);
    }
}
