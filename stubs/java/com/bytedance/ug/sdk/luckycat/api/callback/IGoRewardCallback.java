/* Stand-in for the reward SDK's callback IGoRewardCallback (closed SDK): a type the host implements; no member is called. */
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IGoRewardCallback {
}
