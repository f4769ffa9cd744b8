/*
 * Shows a report page for the ReportParams that start() parks in a static slot. initViews makes a
 * copy of those params. The copy's listener forwards every callback to the caller's listener and
 * finishes the activity once a result arrives. The widget built from that copy is then placed in
 * the container.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;
import com.bytedance.sdk.dp.internal.report.ReportParams;
import com.bytedance.sdk.dp.internal.report.ReportWidgetBuilder;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

public class DPReportActivity extends BaseActivity {
    /**
     * Written by start() and read in onCreate; it is not cleared after use.
     */
    private static ReportParams pendingReport;

    /**
     * Launches from the application context with NEW_TASK. The params are assigned after
     * startActivity, yet still land first when start runs on the main thread, since the new
     * activity is created in a later main-thread message.
     */
    public static void start(ReportParams report) {
        Intent intent = new Intent(InnerManager.getContext(), DPReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InnerManager.getContext().startActivity(intent);
        pendingReport = report;
    }

    private void initViews() {
        findViewById(R.id.ttdp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DPReportActivity.this.finish();
            }
        });
        // The dim amount is zeroed on the shared params before they are copied. The page keeps its
        // own params, so a later report page does not take its results.
        final ReportParams report = pendingReport;
        report.dimAmount = 0.0f;
        ReportParams paramsNew = ReportParams.from(report);
        paramsNew.setListener(new ReportParams.Listener() {
            @Override
            public void onReportResult(boolean isSuccess, Map<String, Object> extra) {
                if (report.listener != null) {
                    report.listener.onReportResult(isSuccess, extra);
                }
                DPReportActivity.this.finish();
            }

            @Override
            public void onWidgetAttached(BaseWidget result) {
                if (report.listener != null) {
                    report.listener.onWidgetAttached(result);
                }
            }

            @Override
            public void onWidgetDetached(BaseWidget result) {
                if (report.listener != null) {
                    report.listener.onWidgetDetached(result);
                }
            }
        });
        BaseWidget fragment = ReportWidgetBuilder.create(true).build(paramsNew);
        // commitAllowingStateLoss keeps the transaction from being rejected if state was already
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.ttdp_container, fragment.getFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        // A page re-created in a new process has no params to report with.
        if (pendingReport == null) {
            finish();
            return;
        }
        initViews();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_activity_report;
    }

    @Override
    protected void setupWindow(@Nullable Window window) {
    }
}
