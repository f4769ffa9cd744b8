/* Stand-in for the content SDK's news text page (closed SDK): a plain page that keeps what it is given. */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;

/**
 * Each widget owns one Page fragment that shows only its label argument; destroy and backRefresh
 * do nothing, and canBackPress reports a public flag that starts as true.
 */
public class NewsTextDetailWidget implements IDPWidget {
    public final NewsDetailFeed feed;
    public final boolean luckEnabled;
    public final DPNewsDetailActivity.DetailCallback callback;
    public boolean canBackPress = true;
    private final Fragment fragment = new Page();

    public NewsTextDetailWidget(NewsDetailFeed feed, boolean luckEnabled, DPNewsDetailActivity.DetailCallback callback) {
        this(feed, luckEnabled, callback, "文章");
    }

    NewsTextDetailWidget(NewsDetailFeed feed, boolean luckEnabled, DPNewsDetailActivity.DetailCallback callback, String label) {
        this.feed = feed;
        this.luckEnabled = luckEnabled;
        this.callback = callback;
        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
    }

    public Fragment getFragment() { return fragment; }
    public void destroy() { }
    public boolean canBackPress() { return canBackPress; }
    public void backRefresh() { }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText(getArguments().getString("label"));
            return view;
        }
    }
}
