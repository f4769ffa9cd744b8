/*
 * Gives a precreate flag and an ITTWebviewV2 through isTTwebview.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public interface IWebviewConfig {
    boolean isNeedPrecreate();

    ITTWebviewV2 isTTwebview();
}
