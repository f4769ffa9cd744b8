/* Stand-in for the content SDK's news listener: the host overrides what it needs (closed SDK). */
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.Map;

public abstract class IDPNewsListener {
    public void onDPPageStateChanged(DPPageState state) {
    }

    public void onDPNewsDetailExitOnce(Map<String, Object> map) {
    }

    public void onDPReportResult(boolean isSucceed) {
    }

    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
    }

    public View onDPOtherView(DPSecondaryPageType type, Map<String, Object> map) {
        return null;
    }
}
