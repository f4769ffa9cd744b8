/* Stand-in for the reward SDK's callback IGetRewardOneTimeCallback (closed SDK): a type the host implements; no member is called. */
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IGetRewardOneTimeCallback {
}
