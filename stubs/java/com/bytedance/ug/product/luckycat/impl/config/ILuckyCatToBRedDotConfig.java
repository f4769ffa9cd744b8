/* Stand-in for the reward SDK's red-dot listener (closed SDK): it is handed the SDK's red-dot data. */
package com.bytedance.ug.product.luckycat.impl.config;

public interface ILuckyCatToBRedDotConfig {
    void updateRedDot(Object redDotData);
}
