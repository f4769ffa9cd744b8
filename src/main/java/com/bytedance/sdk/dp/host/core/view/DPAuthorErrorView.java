/*
 * A clickable, focusable TextView that shows a centered two-tone retry message on the activity
 * background color; every constructor goes through initView, so views created from XML and from
 * code look the same.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bytedance.sdk.dp.dpsdk_live.R;

@SuppressLint("AppCompatCustomView")
public class DPAuthorErrorView extends TextView {

    public DPAuthorErrorView(Context context) {
        super(context);
        initView();
    }

    public DPAuthorErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DPAuthorErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DPAuthorErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The one-argument setTextSize reads the value as scaled pixels, so this is 14sp.
        setTextSize(14);
        setGravity(Gravity.CENTER);
        // Clickable and focusable so that a click listener set by the owner receives taps.
        setClickable(true);
        setFocusable(true);
        setBackgroundColor(getResources().getColor(R.color.ttdp_draw_author_activity_bg));
        SpannableStringBuilder builder = new SpannableStringBuilder("加载失败，点击重试");
        // The message has nine characters: span 0 to 5 covers the failure text and its trailing
        // comma in translucent white, and span 5 to 9 colors the tap-to-retry part in opaque
        // white.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
