/* Stand-in for the content SDK's news page parameters: values stay readable (closed SDK). */
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    public boolean mDisableLuckView;
    public boolean mAllowDetailScreenOn = true;
    public boolean mAllowDetailShowLock;
    public IDPNewsListener mListener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) { mListener = listener; return this; }
    public DPWidgetNewsParams disableLuckView(boolean disable) { mDisableLuckView = disable; return this; }
}
