/*
 * Stand-in for the content SDK's user profile page (com.bytedance.sdk.dp.proguard.profile.ProfileFragmentProvider,
 * closed SDK): a plain page that keeps where it was opened from and its params (ProfileFragment), as a test reads them.
 */
package com.bytedance.sdk.dp.proguard.profile;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;

import java.util.Map;

public class ProfileFragmentProvider {
    private final ProfileFragment fragment = new ProfileFragment();

    public void setFrom(String from) {
        fragment.from = from;
    }

    public void setParams(DPWidgetUserProfileParam params, Map<String, Object> commonParams) {
        fragment.params = params;
        fragment.commonParams = commonParams;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public static class ProfileFragment extends Fragment {
        public String from = "profile";
        public DPWidgetUserProfileParam params;
        public Map<String, Object> commonParams;
    }
}
