/* Stand-in for the content SDK's secondary page types (closed SDK). */
package com.bytedance.sdk.dp;

public enum DPSecondaryPageType {
    NEWS_TEXT_DETAIL_PAGE,
    NEWS_VIDEO_DETAIL_PAGE
}
