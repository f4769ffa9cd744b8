/*
 * Builds a recommended-albums query from a topic id and name, with an optional tag filter and
 * fixed image parameters, and sends no user id.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.RecommendBean;
import cn.garbevel.dkkapp.utils.ImageQueryUtils;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class RecommendAlbumTask extends JSONHttpTask<RecommendBean> {
    public RecommendAlbumTask(int topicId, String topicName, long tagId, NetCallback<RecommendBean> callback) {
        super(ApiConfig.Urls.RECOMMEND_ALBUMS, callback);
        // A tagId of zero or below leaves tag_id out, so tagId 0 asks for the topic alone.
        if (tagId > 0) {
            addParams("tag_id", tagId);
        }
        addParams("topic_id", topicId);
        addParams("topic_name", topicName);
        // The share image size is fixed at 300 by 240 whatever the caller passes.
        addParams("share_width", 300);
        addParams("share_height", 240);
        addParams("qs", ImageQueryUtils.defaultQuery());
        // h_qs requests the 80x80 size, while qs above uses the default query.
        addParams("h_qs", ImageQueryUtils.queryForSize("80x80"));
    }
}
