/*
 * Fans one red-dot update out to the listeners that RedPackageManager holds, calling each of them
 * in list order.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBRedDotConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the reward SDK's red-dot updates to every listener the host registered.
 */
public class RedDotConfigImpl implements ILuckyCatToBRedDotConfig {
    @Override
    public void updateRedDot(Object redDotData) {
        List<ILuckyCatToBRedDotConfig> listeners = RedPackageManager.getInstance().getRedDotListeners();
        if (listeners != null) {
            // Iterates over a copy, so a listener that adds or removes listeners during the call
            // does not disturb this loop.
            for (ILuckyCatToBRedDotConfig listener : new ArrayList<>(listeners)) {
                listener.updateRedDot(redDotData);
            }
        }
    }
}
