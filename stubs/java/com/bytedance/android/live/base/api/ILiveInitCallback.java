/* Stand-in for the live plugin's init callback (com.bytedance.android.live.base.api.ILiveInitCallback, closed SDK). */
package com.bytedance.android.live.base.api;

public interface ILiveInitCallback {
    void onLiveInitFinish();
}
