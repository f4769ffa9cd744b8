/*
 * Footer holding one centred TextView whose text follows the load state and whose opacity follows
 * the pull.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;

/**
 * The default footer: the load-more state, centred.
 */
public class DPLoadMoreView extends DPBaseLoadView {
    private final TextView stateView;

    public DPLoadMoreView(Context context) {
        super(context);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the pull state, with the same text that onPullToLoad sets.
        stateView.setText(R.string.ttdp_load_more_pull);
    }

    @Override
    public void onPullChanged(float offset, int triggerDistance, int viewHeight) {
        // Fades in with the pull and stays opaque past the trigger: offset 30 of 60 gives alpha
        // 0.5, and offset 90 gives 1.
        stateView.setAlpha(Math.min(1f, offset / triggerDistance));
    }

    @Override
    public void onPullToLoad() {
        stateView.setText(R.string.ttdp_load_more_pull);
    }

    @Override
    public void onReleaseToLoad() {
        stateView.setText(R.string.ttdp_load_more_release);
    }

    @Override
    public void onLoadStart() {
        stateView.setText(R.string.ttdp_refresh_loading);
    }
}
