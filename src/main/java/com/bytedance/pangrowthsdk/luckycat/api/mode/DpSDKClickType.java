/*
 * Lists three click types with fixed codes 1, 2 and 3 from value(). Each code is one above the
 * constant's ordinal, so NEWS gives 2.
 */
package com.bytedance.pangrowthsdk.luckycat.api.mode;

/**
 * DP 点击类型
 */
public enum DpSDKClickType {
    DRAW_VIDEO(1),
    NEWS(2),
    GRID_VIDEO(3);

    private int value = 0;

    private DpSDKClickType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
