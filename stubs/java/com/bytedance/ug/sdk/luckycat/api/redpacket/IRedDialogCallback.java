/* Stand-in for the reward SDK's red-packet dialog callback (closed SDK): a type the host implements; no member is called. */
package com.bytedance.ug.sdk.luckycat.api.redpacket;

public interface IRedDialogCallback {
}
