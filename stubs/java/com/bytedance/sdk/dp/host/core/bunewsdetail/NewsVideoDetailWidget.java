/* Stand-in for the content SDK's news video page (closed SDK): the plain text page, labelled as a video. */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;

public class NewsVideoDetailWidget extends NewsTextDetailWidget {
    public NewsVideoDetailWidget(NewsDetailFeed feed, boolean luckEnabled, DPNewsDetailActivity.DetailCallback callback) {
        super(feed, luckEnabled, callback, "视频");
    }
}
