package com.bytedance.pangrowthsdk.luckycat.api.basic;

import android.content.Context;

/**
 * 挂件点击时的回调
 */
public interface IPangrowthPendantClickListener {
    /**
     * 挂件点击时的回调
     *
     * @param isLiteMode 是否是精简模式
     */
    boolean onPangrowthPendantClick(Context context, boolean isLiteMode);
}
