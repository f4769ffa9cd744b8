/*
 * Binds each recommended entry to a looping video page, with the video source taken from the
 * application proxy and the thumbnail from the entry's image URL. Player events go to the optional
 * VideoActionListener set through setCallback; page selection is ignored.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.discover.bean.RecommendBean;
import cn.garbevel.dkkapp.callbacks.VideoActionListener;

import com.bumptech.glide.Glide;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    /**
     * Held by reference; a null list counts as empty in getItemCount.
     */
    private List<RecommendBean.DataBean.ListBean> items;
    private Context context;
    private VideoActionListener callback;
    private ScaleAnimation scaleAnimation;

    /**
     * The pulse animation is built once here and kept for the adapter's lifetime.
     */
    public RecommendAdapter(Context context, List<RecommendBean.DataBean.ListBean> datas) {
        this.items = datas;
        this.context = context;
        initAnimation();
    }

    /**
     * Only defers to the superclass; these holders keep no per-item hints or results to reset.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecommendViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecommendViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @NotNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_recommend, parent, false);
        return new RecommendViewHolder(v);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        RecommendBean.DataBean.ListBean bean = items.get(position);
        // The video plays from the URL returned by the application proxy's getProxyUrl, not from
        // v_url directly. The thumbnail loads getUrl() instead.
        String proxyUrl = XngApplication.getProxy(context).getProxyUrl(bean.getV_url());
        // Unlike the quiz adapter, the data source here also carries the entry's title alongside
        // the proxied URL.
        JZDataSource dataSource = new JZDataSource(proxyUrl, bean.getTitle());
        dataSource.looping = true;
        holder.player.setUp(dataSource, 1);
        Glide.with(holder.player.getContext()).load(bean.getUrl()).into(holder.player.thumbImageView);
        // A new listener on each bind. It reads callback at event time, so a callback set after
        // binding still gets events, and a null callback drops them.
        holder.player.setActionListener(new VideoActionListener() {
            @Override
            public void onRefresh() {
                if (callback != null) {
                    callback.onRefresh();
                }
            }

            @Override
            public void onNext() {
                if (callback != null) {
                    callback.onNext();
                }

            }

            @Override
            public void onPrevious() {
                if (callback != null) {
                    callback.onPrevious();
                }
            }

            @Override
            public void onPause() {
                if (callback != null) {
                    callback.onPause();
                }
            }

            @Override
            public void onResume() {
                if (callback != null) {
                    callback.onResume();
                }
            }

            @Override
            public void onStop() {
                if (callback != null) {
                    callback.onStop();
                }
            }

            // Left empty, so selecting a page triggers nothing in this feed.
            @Override
            public void onPageSelected(int page) {

            }
        });
    }

    /**
     * Only the player is looked up from fragment_recommend.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public RecommendViewHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.player);
        }

        private JzvdStdTikTok player;
    }

    /**
     * May be replaced at any time; bound listeners use the new value on their next event.
     */
    public void setCallback(VideoActionListener callback) {
        this.callback = callback;
    }

    /**
     * Same pulse as the quiz hints: 85% to 110% around the centre, 300 ms per direction, repeating
     * in reverse forever.
     */
    private void initAnimation() {
        scaleAnimation = new ScaleAnimation(0.85f, 1.1f, 0.85f
                , 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setDuration(300L);
    }
}
