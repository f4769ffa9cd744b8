/*
 * Names the two login kinds, MICROGAME and REDPACKAGE, taken by the typed login methods.
 */
package com.bytedance.pangrowthsdk.luckycat.api.mode;

public enum PangrowthLoginType {

    /**
     * 微游戏登录
     */
    MICROGAME,

    /**
     * 红包sdk登陆
     */
    REDPACKAGE
}
