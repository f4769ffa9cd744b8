/*
 * Implements the task tab interface with no-op lifecycle and callback methods and one
 * FallbackFragment.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import androidx.fragment.app.Fragment;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.impl.fallback.FallbackFragment;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

/**
 * The task tab when the reward SDK is absent: a page that says so, and tab calls that do nothing.
 */
public class EmptyTaskTabFragment implements IPangrowthTaskTabFragment {
    /**
     * Created with this object and returned by every getFragment call, so the host always gets the
     * same fragment instance.
     */
    private final Fragment fragment = new FallbackFragment();

    @Override
    public void onTabVisible() {
    }

    @Override
    public void onTabRefresh() {
    }

    @Override
    public void onTabInvisible() {
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setTaskTabCallback(ITaskTabCallback callback) {
    }
}
