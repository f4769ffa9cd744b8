/* Stand-in for the content SDK's user profile parameters (com.bytedance.sdk.dp.DPWidgetUserProfileParam, closed SDK). */
package com.bytedance.sdk.dp;

/**
 * get() returns a new instance on each call; mScene has no setter.
 */
public class DPWidgetUserProfileParam {
    public String mScene;
    public IDPDrawListener mIDPDrawListener;
    public boolean mDisableLuckView;

    public static DPWidgetUserProfileParam get() {
        return new DPWidgetUserProfileParam();
    }

    public DPWidgetUserProfileParam listener(IDPDrawListener listener) {
        mIDPDrawListener = listener;
        return this;
    }

    public DPWidgetUserProfileParam setDisableLuckView(boolean disable) {
        mDisableLuckView = disable;
        return this;
    }
}
