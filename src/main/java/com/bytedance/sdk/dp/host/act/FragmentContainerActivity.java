/*
 * Base activity that fills a fixed container layout with the one fragment a subclass returns from
 * createFragment. The fragment is added in onCreate unless the base setup has already finished the
 * activity.
 */
package com.bytedance.sdk.dp.host.act;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.dpsdk_live.R;

abstract class FragmentContainerActivity extends BaseActivity {
    protected Fragment fragment;

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_act_fragment_container;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        this.fragment = createFragment();
        // Replace leaves only this fragment in the container, even if one was restored there.
        getSupportFragmentManager().beginTransaction().replace(R.id.ttdp_fragment_container, this.fragment).commitAllowingStateLoss();
    }

    @Override
    protected void setupWindow(@Nullable Window window) {
    }

    protected abstract Fragment createFragment();
}
