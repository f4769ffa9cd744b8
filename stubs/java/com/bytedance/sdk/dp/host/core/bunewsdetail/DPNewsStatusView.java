/* Stand-in for the content SDK's news loading and error view: a line of text (closed SDK). */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The error text is one centred TextView; showError and hide only toggle visibility, and
 * setTextSize takes raw pixels.
 */
public class DPNewsStatusView extends FrameLayout {
    private final ErrorView errorView;

    public DPNewsStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = new ErrorView(context);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ErrorView getErrorView() { return errorView; }
    public void showError() { setVisibility(VISIBLE); }
    public void hide() { setVisibility(GONE); }
    public void setTextSize(float px) { errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px); }

    public static class ErrorView extends TextView {
        ErrorView(Context context) {
            super(context);
        }

        public void setTip(String tip) { setText(tip); }
    }
}
