/*
 * Which ad SDK was found on the classpath, with NONE when neither is present.
 */
package com.bytedance.pangrowthsdk.base;

public enum AdSdkType {
    OPPO,
    OPEN,
    NONE
}
