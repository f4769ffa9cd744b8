/* Stand-in for the reward SDK's task entrance view (closed SDK): a type the host implements; no member is called. */
package com.bytedance.ug.sdk.luckycat.api.view;

public interface ITaskEntrance {
}
