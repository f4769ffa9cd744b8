/*
 * Exposes a task tab as an androidx Fragment, with hooks for visible, invisible and refresh, and a
 * settable ITaskTabCallback.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import androidx.fragment.app.Fragment;

import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

public interface IPangrowthTaskTabFragment {
     void onTabVisible();
     void onTabRefresh();
     void onTabInvisible();
     Fragment getFragment();
     void setTaskTabCallback(ITaskTabCallback callback);
}
