/*
 * Stand-in for the content SDK's author page (com.bytedance.sdk.dp.proguard.author.AuthorFragmentFactory, closed
 * SDK): a plain page that keeps the author and params it is given (AuthorFragment), as a test reads them.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.internal.model.AuthorCard;
import com.bytedance.sdk.dp.internal.model.AuthorInfo;

import java.util.Map;

public class AuthorFragmentFactory {
    private final AuthorFragment fragment = new AuthorFragment();

    public void bindData(AuthorInfo info, AuthorCard card) {
        fragment.info = info;
        fragment.card = card;
    }

    public void setParams(AuthorCallback callback, String title, String tag, Map<String, Object> extras) {
        fragment.callback = callback;
        fragment.title = title;
        fragment.tag = tag;
        fragment.extras = extras;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public static class AuthorFragment extends Fragment {
        public AuthorInfo info;
        public AuthorCard card;
        public AuthorCallback callback;
        public String title;
        public String tag;
        public Map<String, Object> extras;
    }
}
