/*
 * Lets the host say whether android_id and oaid may be used, and supply both values.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public interface IPrivacyConfig {

    /**
     * 是否可以使用 android_id
     */
    boolean isCanUseAndroidId();

    /**
     * 是否可以使用oaid
     */
    boolean isCanUseOaid();

    /**
     * 获取 android_id
     */
    String getAndroidId();

    /**
     * 获取oaid
     */
    String getOaid();
}
