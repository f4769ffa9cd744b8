/*
 * Declares click callbacks for the pendant. Only onClickRecommendTab returns a boolean.
 */
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

public interface IRedPackagePendantClickListener {
    void onFloatViewClick(boolean isLiteMode, String page);

    void onClickOpen();

    void onClickTitle();

    boolean onClickRecommendTab();

    void onClickMoveTip();
}
