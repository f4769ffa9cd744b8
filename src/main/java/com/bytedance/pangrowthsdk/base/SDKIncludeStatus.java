/*
 * Three-state result of a class-presence probe, where NONE means the probe has not run yet.
 */
package com.bytedance.pangrowthsdk.base;

public enum SDKIncludeStatus {
    NONE,
    INCLUDE_STATUS,
    EXCLUDE_STATUS
}
