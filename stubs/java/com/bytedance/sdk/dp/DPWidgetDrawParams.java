/* Stand-in for the content SDK's draw-feed parameters (closed SDK): a builder whose values stay readable, so a test can play the SDK's part. */
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * obtain() makes a fresh object on each call; each setter just stores into its public field and
 * returns this, with hideClose storing its flag and listener together. Nothing is validated, and
 * unset fields stay null, zero or false.
 */
public class DPWidgetDrawParams {
    public String mScene;
    public String mAdCodeId;
    public String mNativeAdCodeId;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public int mAdOffset;
    public int mBottomOffset;
    public int mProgressBarStyle;
    public int mDrawContentType;
    public int mDrawChannelType;
    public boolean mIsShowGuide;
    public boolean mDisableLuckView;
    public boolean mHideFollow;
    public boolean mHideChannelName;
    public boolean mHideClose;
    public View.OnClickListener mCloseListener;
    public float mReportTopPadding;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adCodeId(String id) { mAdCodeId = id; return this; }
    public DPWidgetDrawParams nativeAdCodeId(String id) { mNativeAdCodeId = id; return this; }
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) { mHideClose = hide; mCloseListener = listener; return this; }
    public DPWidgetDrawParams listener(IDPDrawListener listener) { mListener = listener; return this; }
    public DPWidgetDrawParams adListener(IDPAdListener listener) { mAdListener = listener; return this; }
    public DPWidgetDrawParams scene(String scene) { mScene = scene; return this; }
    public DPWidgetDrawParams hideFollow(boolean hide) { mHideFollow = hide; return this; }
    public DPWidgetDrawParams hideChannelName(boolean hide) { mHideChannelName = hide; return this; }
    public DPWidgetDrawParams setDisableLuckView(boolean disable) { mDisableLuckView = disable; return this; }
    public DPWidgetDrawParams reportTopPadding(float padding) { mReportTopPadding = padding; return this; }
    public DPWidgetDrawParams adOffset(int offset) { mAdOffset = offset; return this; }
    public DPWidgetDrawParams bottomOffset(int offset) { mBottomOffset = offset; return this; }
    public DPWidgetDrawParams progressBarStyle(int style) { mProgressBarStyle = style; return this; }
    public DPWidgetDrawParams showGuide(boolean show) { mIsShowGuide = show; return this; }
    public DPWidgetDrawParams drawContentType(int type) { mDrawContentType = type; return this; }
    public DPWidgetDrawParams drawChannelType(int type) { mDrawChannelType = type; return this; }
}
