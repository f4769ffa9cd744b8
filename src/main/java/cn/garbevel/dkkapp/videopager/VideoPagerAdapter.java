/*
 * Feeds a list of video items to a fragment pager, with one VideoFragment per item. setVideos
 * swaps the list and notifies the pager. Because getItemPosition always returns POSITION_NONE,
 * every existing page is then dropped and rebuilt from the new list.
 */
package cn.garbevel.dkkapp.videopager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.dkkapp.discover.bean.TopicsInfoBean;
import cn.garbevel.dkkapp.discover.fragments.VideoFragment;

import java.util.ArrayList;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<TopicsInfoBean.DataBean.ListBean> videos = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public VideoPagerAdapter(FragmentManager childFragmentManager) {
        // With this behavior only the current page's fragment is resumed, and the neighbouring
        // fragments are held at started.
        super(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setVideos(ArrayList<TopicsInfoBean.DataBean.ListBean> videos) {
        // The list is stored by reference, not copied, so later changes to it show up in the next
        // count. A null list makes the count zero.
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (videos != null) {
            return videos.size();
        }
        return 0;
    }

    @Override
    @androidx.annotation.NonNull
    public Fragment getItem(int position) {
        VideoFragment fragment;
        if (videos != null && videos.size() > position) {
            fragment = VideoFragment.newInstance(videos.get(position));
        } else {
            // A position past the end of the list yields a fragment with no item instead of
            // throwing.
            fragment = new VideoFragment();
        }
        return fragment;
    }

    @androidx.annotation.Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return videos.get(position).getTitle();
    }

    @androidx.annotation.Nullable
    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            bundle.putParcelableArray("states", null); // 不保存各页面的 Fragment 状态
        }
        return bundle;
    }

    @Override
    public int getItemPosition(@androidx.annotation.NonNull Object object) {
        return POSITION_NONE;
    }
}
