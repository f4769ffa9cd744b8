/* Stand-in for the content SDK's news detail loader; there is no news server, so it hands over the detail the feed carries for a push (closed SDK). */
package com.bytedance.sdk.dp.internal.news;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailFeed;
import com.bytedance.sdk.dp.internal.model.AuthorInfo;

public class NewsDetailPresenter {
    private final NewsDetailFeed feed;
    private Callback callback;

    public NewsDetailPresenter(NewsDetailFeed feed, Callback callback) {
        this.feed = feed;
        this.callback = callback;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onDetailLoaded(feed.pushDetail);
            }
        });
    }

    public void destroy() { callback = null; }

    public interface Callback {
        void onDetailLoaded(AuthorInfo data);
    }
}
