/* Stand-in for the plugin framework's activity wrapper (closed SDK): a context around a host activity. */
package com.bytedance.pangle.wrapper;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

public class PluginFragmentActivityWrapper extends ContextWrapper {
    public FragmentActivity mOriginActivity;

    public PluginFragmentActivityWrapper(FragmentActivity activity) {
        super(activity);
        mOriginActivity = activity;
    }
}
