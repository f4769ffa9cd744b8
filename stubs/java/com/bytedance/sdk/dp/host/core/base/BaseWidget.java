/* Stand-in for the content SDK's widget base (com.bytedance.sdk.dp.host.core.base.BaseWidget, closed SDK): a widget is shown as its fragment. */
package com.bytedance.sdk.dp.host.core.base;

import androidx.fragment.app.Fragment;

public abstract class BaseWidget {
    public abstract Fragment getFragment();
}
