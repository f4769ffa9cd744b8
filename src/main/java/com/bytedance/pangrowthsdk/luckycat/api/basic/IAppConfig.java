package com.bytedance.pangrowthsdk.luckycat.api.basic;

/**
 * The host's app settings for the red-package layer.
 */
public interface IAppConfig {
}
