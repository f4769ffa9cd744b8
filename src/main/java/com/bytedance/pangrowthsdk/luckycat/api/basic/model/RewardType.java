/*
 * Names the two reward kinds, GOLD and RMB.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic.model;

public enum RewardType {
    GOLD,
    RMB
}
