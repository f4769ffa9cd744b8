/* Stand-in for the live plugin's host parameters (com.bytedance.android.live.base.api.ILiveHostContextParam, closed SDK). */
package com.bytedance.android.live.base.api;

public interface ILiveHostContextParam {
    class Builder {
    }
}
