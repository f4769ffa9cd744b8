/*
 * Stand-in for the content SDK's draw video page (com.bytedance.sdk.dp.proguard.draw.DrawPageHolder, closed SDK):
 * there are no videos here, so it is a plain page that keeps the params and args it is given (DrawFragment), as a
 * test reads them, and has nothing of its own to close on Back.
 */
package com.bytedance.sdk.dp.proguard.draw;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

public class DrawPageHolder {
    private final DrawFragment fragment = new DrawFragment();

    public Fragment getFragment() {
        return fragment;
    }

    public void setDrawParams(DPWidgetDrawParams params) {
        fragment.params = params;
    }

    public void setFragmentArgs(DrawFragmentArgs args) {
        fragment.args = args;
    }

    public boolean canBackPress() {
        return true;
    }

    public static class DrawFragment extends Fragment {
        public DPWidgetDrawParams params;
        public DrawFragmentArgs args;
    }
}
