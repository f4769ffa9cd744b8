/*
 * Default host hooks for red-package actions, with services looked up through ServiceLocator. DP
 * button clicks open the default draw-video activity only for DRAW_VIDEO, and mini-app clicks open
 * the game scheme only from an Activity context.
 */
package com.bytedance.pangrowth.reward.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.pangrowth.reward.utils.ServiceLocator;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

import java.util.Map;

public abstract class AbsRedPackageFunc {
    public void clickDPButton(Context context, DpSDKClickType type, Map<String, String> extras) {
        if (type == DpSDKClickType.DRAW_VIDEO) {
            ServiceLocator.instance().get(IRewardService.class).openDefaultDrawVideoActivity(context,extras);
        }
    }

    public void clickMicroAppButton(Context context, String scheme) {
        // A non-Activity context, such as an application context, is ignored without any error.
        if(context instanceof Activity){
            ServiceLocator.instance().get(IRewardService.class).openGameSchema((Activity) context, scheme);
        }
    }

    public boolean openSchema(Context context, String scheme) {
        // Base behaviour opens nothing and returns false; subclasses override it to handle
        // schemes.
        return false;
    }

    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        // Base behaviour provides no listener.
        return null;
    }
}
