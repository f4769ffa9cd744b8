/*
 * Callback for a default pendant click, carrying the source, the view, whether it succeeded and a
 * failure reason.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import android.view.View;

/**
 * @Description  根红包交互的回调
 */
public interface IPangrowthDefaultPendantClickListener {

    void clickPendantDefault(String source, View view, boolean result, String failReason);

}
