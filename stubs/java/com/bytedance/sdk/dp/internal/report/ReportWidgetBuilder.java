/*
 * Stand-in for the content SDK's report form (com.bytedance.sdk.dp.internal.report.ReportWidgetBuilder, closed SDK):
 * a plain page that tells its listener it is attached and keeps the params it is given (ReportFragment.params), so
 * a test can play the user sending the report.
 */
package com.bytedance.sdk.dp.internal.report;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.host.core.base.BaseWidget;

public class ReportWidgetBuilder {
    public static ReportWidgetBuilder create(boolean fullScreen) {
        return new ReportWidgetBuilder();
    }

    public BaseWidget build(ReportParams params) {
        return new ReportWidget(params);
    }

    static class ReportWidget extends BaseWidget {
        private final ReportFragment fragment = new ReportFragment();

        ReportWidget(ReportParams params) {
            fragment.params = params;
            fragment.widget = this;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }

    public static class ReportFragment extends Fragment {
        public ReportParams params;
        BaseWidget widget;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            params.listener.onWidgetAttached(widget);
        }
    }
}
