/*
 * Subclasses AbsRedPackageCustomFunc and sends every overridden call, with its arguments and
 * result unchanged, to the wrapped instance. The red-package layer thus sees the host's behaviour
 * through one fixed type. Methods not overridden here keep the base class's behaviour, not the
 * wrapped object's.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

import java.util.Map;

/**
 * The host's custom functions as the red-package layer calls them.
 */
public class RedPackageFuncWrapper extends AbsRedPackageCustomFunc {
    /**
     * Must be non-null, because no method checks it before delegating.
     */
    private final AbsRedPackageCustomFunc func;

    public RedPackageFuncWrapper(AbsRedPackageCustomFunc func) {
        this.func = func;
    }

    @Override
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        // The wrapped object's own result is returned, including null.
        return func.excitingAdEventCallbackProvider();
    }

    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        return func.pendantClickListenerProvider();
    }

    @Override
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        // Unlike RewardManager.CatFunction, this passes the default pendant listener through from
        // the wrapped object.
        return func.pendantDefaultClickListenerProvider();
    }

    @Override
    public void clickMicroAppButton(Context context, String url) {
        func.clickMicroAppButton(context, url);
    }

    @Override
    public void clickDPButton(Context context, DpSDKClickType clickType, Map<String, String> extraInfo) {
        func.clickDPButton(context, clickType, extraInfo);
    }

    @Override
    public boolean openSchema(Context context, String schema) {
        // The boolean comes back from the wrapped object as it is.
        return func.openSchema(context, schema);
    }
}
