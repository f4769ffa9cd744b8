/*
 * Shows a tip beside the clicked pendant view. Once the daily reward limit is reached it shows a
 * fixed limit message; otherwise it shows a tip looked up by the numeric scene.
 */
package com.bytedance.pangrowth.dpsdk;

import android.util.Log;
import android.view.View;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;

public class DefaultPendantClickListener implements IPangrowthDefaultPendantClickListener {
    
    @Override
    public void clickPendantDefault(final String scene, View view, boolean isTomorrow, String type) {
        Log.d("defaultClick", "click:" + PendantUtils.isRewardLimitReached() + " sc:" + scene);
        if (PendantUtils.isRewardLimitReached()) {
            PendantUtils.showTip("今日奖励已达上限，\n明日继续赚钱", view);
        } else {
            try {
                // The scene string must parse as an integer. For example, "1002" becomes 1002, but
                // a non-numeric scene throws, the exception is logged below, and no tip appears.
                String tm = PendantUtils.getTipText(Integer.parseInt(scene));
                Log.d("defaultClick", "tm:" + tm);
                PendantUtils.showTip(tm, view);
            } catch (Exception e) {
                Log.e("defaultCLick", "e:" + e.getMessage());
            }
        }
    }
    
}
