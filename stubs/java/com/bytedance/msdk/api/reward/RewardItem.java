/* Stand-in for the ad mediation SDK's com.bytedance.msdk.api.reward.RewardItem (closed SDK): the data a granted reward carries. */
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
