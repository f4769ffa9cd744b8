/*
 * One page of the topic pager. newInstance stores a single video in the arguments Bundle, and
 * onCreateView reads it back to set the title and start the player's data source. Going through
 * arguments lets the framework recreate the page with its video, using the default constructor.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.TopicsInfoBean;
import cn.jzvd.JZDataSource;

/**
 * One page of the topic pager: a video with its title.
 */
public class VideoFragment extends Fragment {
    private static final String ARG_VIDEO = "video";

    public static VideoFragment newInstance(TopicsInfoBean.DataBean.ListBean video) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO, video);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // With no arguments or no stored video, the layout is returned with the title and player
        // left unset.
        TopicsInfoBean.DataBean.ListBean video = getArguments() == null ? null
                : (TopicsInfoBean.DataBean.ListBean) getArguments().getSerializable(ARG_VIDEO);
        if (video != null) {
            ((TextView) view.findViewById(R.id.video_title)).setText(video.getTitle());
            ((JzvdStdTikTok) view.findViewById(R.id.player)).setUp(new JZDataSource(video.getUrl(), video.getTitle()), 0);
        }
        return view;
    }
}
