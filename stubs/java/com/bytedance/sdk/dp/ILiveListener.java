/* Stand-in for the content SDK's live listener type (com.bytedance.sdk.dp.ILiveListener, closed SDK). */
package com.bytedance.sdk.dp;

public interface ILiveListener {
}
