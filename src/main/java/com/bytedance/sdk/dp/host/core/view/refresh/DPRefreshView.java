/*
 * Header whose single TextView changes its text with each refresh state and its opacity with the
 * pull distance.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;

/**
 * The default header: fills its container and shows the refresh state at its bottom edge, the part
 * that a pull reveals.
 */
public class DPRefreshView extends DPBaseRefreshView {
    private final TextView stateView;

    public DPRefreshView(Context context) {
        super(context);
        // Set before any parent adds the view, so an addView call without params keeps these
        // full-size ones.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        // 24 raw pixels keep the text off the bottom edge.
        stateView.setPadding(0, 0, 0, 24);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        stateView.setText(R.string.ttdp_refresh_pull);
    }

    @Override
    public void onPullChanged(float offset, int triggerDistance, int viewHeight) {
        // Alpha is the offset over the trigger distance, capped at 1, so 20 of 80 gives 0.25.
        stateView.setAlpha(Math.min(1f, offset / triggerDistance));
    }

    @Override
    public void onPullToRefresh() {
        stateView.setText(R.string.ttdp_refresh_pull);
    }

    @Override
    public void onReleaseToRefresh() {
        stateView.setText(R.string.ttdp_refresh_release);
    }

    @Override
    public void onReleaseToFastRefresh() {
        // Fast and normal release show the same text, as do refresh start and fast refresh opened.
        stateView.setText(R.string.ttdp_refresh_release);
    }

    @Override
    public void onRefreshStart() {
        stateView.setText(R.string.ttdp_refresh_loading);
    }

    @Override
    public void onFastRefreshOpened() {
        stateView.setText(R.string.ttdp_refresh_loading);
    }
}
