/* Stand-in for the reward SDK's webview hook (closed SDK): a type the host implements; no member is called. */
package com.bytedance.ug.sdk.luckycat.api.depend;

public interface ITTWebview {
}
