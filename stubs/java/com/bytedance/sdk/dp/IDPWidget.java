/* Stand-in for the content SDK's widget (closed SDK): a page the host shows as a fragment. */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void destroy();

    boolean canBackPress();

    void backRefresh();
}
