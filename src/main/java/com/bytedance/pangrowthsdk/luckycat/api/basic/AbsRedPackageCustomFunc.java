/*
 * Gives the host a base class for supplying red-package callbacks and handling micro-app, DP and
 * schema actions. Every method is a no-op default, so a subclass overrides only the parts it
 * needs.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

import java.util.Map;

/**
 * 红包自定义方法
 */
public abstract class AbsRedPackageCustomFunc {

    /**
     * Returns null unless overridden, so by default no ad event callback is supplied.
     */
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        return null;
    }

    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        return null;
    }

    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        return null;
    }

    public void clickMicroAppButton(Context context, String url) {
    }


    public void clickDPButton(Context context, DpSDKClickType clickType, Map<String, String> extraInfo) {

    }

    /**
     * 打开schema
     */
    public boolean openSchema(Context context, String schema) {
        // The default handles no schema and reports false.
        return false;
    }
}
