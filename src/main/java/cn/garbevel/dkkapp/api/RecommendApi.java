/*
 * Posts one recommendation request through RecommendAlbumTask and reports the outcome to a
 * ResultCallback. The type, id and last_time arguments are passed through unchanged.
 */
package cn.garbevel.dkkapp.api;

import cn.garbevel.dkkapp.discover.bean.RecommendBean;
import cn.garbevel.dkkapp.network.request.RecommendAlbumTask;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

public class RecommendApi {
    public static void loadRecommend(int type, String id, long last_time, final ResultCallback<RecommendBean> g) {
        new RecommendAlbumTask(type, id, last_time, new NetCallback<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean recommendBean) {
                // A reply counts as success only when isSuccess is true and getData is non-null,
                // so a reply flagged successful but with null data still goes to onError.
                if (recommendBean.isSuccess() && recommendBean.getData() != null) {
                    g.onSuccess(recommendBean);
                } else {
                    // The ret value is converted to a string and passed as the error text, so
                    // callers receive the code rather than a message.
                    g.onError("" + recommendBean.getRet());
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }
}
