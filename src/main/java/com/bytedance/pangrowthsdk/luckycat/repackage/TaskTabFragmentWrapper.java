/*
 * Adapts the reward SDK's TaskTab to IPangrowthTaskTabFragment by forwarding each tab lifecycle
 * call, the fragment lookup and the callback setter straight to it.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import androidx.fragment.app.Fragment;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

/**
 * The reward SDK's task tab behind the host-facing interface.
 */
public class TaskTabFragmentWrapper implements IPangrowthTaskTabFragment {
    /**
     * Set once at construction and never null-checked, so a non-null task tab must be passed in.
     */
    private final LuckyCatToBSDK.TaskTab taskTab;

    public TaskTabFragmentWrapper(LuckyCatToBSDK.TaskTab taskTab) {
        this.taskTab = taskTab;
    }

    @Override
    public void onTabVisible() {
        taskTab.onTabVisible();
    }

    @Override
    public void onTabRefresh() {
        taskTab.onTabRefresh();
    }

    @Override
    public void onTabInvisible() {
        taskTab.onTabInvisible();
    }

    @Override
    public Fragment getFragment() {
        // Returns whatever fragment the task tab returns on each call, with nothing cached here.
        return taskTab.getFragment();
    }

    @Override
    public void setTaskTabCallback(ITaskTabCallback callback) {
        taskTab.setTaskTabCallback(callback);
    }
}
