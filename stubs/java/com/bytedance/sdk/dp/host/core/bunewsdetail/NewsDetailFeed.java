/* Stand-in for the content SDK's news item handed to the detail page: values stay readable (closed SDK). */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.internal.model.AuthorInfo;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailFeed {
    public AuthorInfo detail;
    public DPWidgetNewsParams newsParams;
    public String category;
    public long fromGroupId;
    /** A push carries only a reference; the detail the SDK's server would load for it. */
    public boolean fromPush;
    public AuthorInfo pushDetail;
    public String from;
    public String scene;

    public boolean isFromPush() { return fromPush; }
    public boolean isValid() { return detail != null || fromPush; }
    public void setDetail(AuthorInfo detail) { this.detail = detail; }
    public void setFrom(String from) { this.from = from; }
    public String getScene() { return scene; }
    public Map<String, Object> getCommonParams() { return new HashMap<>(); }
    public IDPNewsListener getListener() { return newsParams == null ? null : newsParams.mListener; }
}
