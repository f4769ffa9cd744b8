/* Stand-in for the reward SDK's custom-task callback IUpdateMultiTimeTaskCallback (closed SDK): a type the host implements; no member is called. */
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public interface IUpdateMultiTimeTaskCallback {
}
