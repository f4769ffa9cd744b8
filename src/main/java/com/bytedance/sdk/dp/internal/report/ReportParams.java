/*
 * Mutable carrier built with obtain and chained setters. It holds a report's type, category,
 * reported item, dim amount and result listener.
 */
package com.bytedance.sdk.dp.internal.report;

import com.bytedance.sdk.dp.host.core.base.BaseWidget;
import com.bytedance.sdk.dp.internal.model.AuthorInfo;

import java.util.Map;

/**
 * What a report is about and who hears its result.
 */
public class ReportParams {
    /**
     * Public, unlike type and category, so it is read and written directly; from copies it too.
     */
    public float dimAmount = 0.5f;
    public Listener listener;
    private int type;
    private String category;
    private AuthorInfo detail;

    public static ReportParams obtain() {
        return new ReportParams();
    }

    /** A copy with the same values and listener. */
    public static ReportParams from(ReportParams other) {
        // Shallow copy: the detail and listener are shared with the original, so changes made
        // through either one show in both.
        ReportParams copy = new ReportParams();
        copy.dimAmount = other.dimAmount;
        copy.listener = other.listener;
        copy.type = other.type;
        copy.category = other.category;
        copy.detail = other.detail;
        return copy;
    }

    public ReportParams setType(int type) {
        this.type = type;
        return this;
    }

    public ReportParams setCategory(String category) {
        this.category = category;
        return this;
    }

    /** The item reported. */
    public ReportParams setDetail(AuthorInfo detail) {
        this.detail = detail;
        return this;
    }

    public AuthorInfo getDetail() {
        return detail;
    }

    public ReportParams setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports the result with its extras, and the attach and detach of a BaseWidget.
     */
    public interface Listener {
        void onReportResult(boolean isSuccess, Map<String, Object> extra);

        void onWidgetAttached(BaseWidget widget);

        void onWidgetDetached(BaseWidget widget);
    }
}
