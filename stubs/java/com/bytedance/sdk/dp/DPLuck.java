/* Stand-in for the content SDK's luck scenes (closed SDK). */
package com.bytedance.sdk.dp;

public class DPLuck {
    public static final String SCENE_NEWS_DETAIL_TEXT = "news_detail_text";
    public static final String SCENE_NEWS_DETAIL_VIDEO = "news_detail_video";
}
