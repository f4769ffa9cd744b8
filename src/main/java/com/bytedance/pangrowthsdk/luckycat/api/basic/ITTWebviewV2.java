/*
 * Declares one boolean check, isTTwebview, for the webview kind.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public interface ITTWebviewV2 {
    boolean isTTwebview();
}
