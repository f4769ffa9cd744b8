/* Stand-in for the content SDK's bridge callback (com.bytedance.sdk.dp.internal.bridge.Callback, closed SDK). */
package com.bytedance.sdk.dp.internal.bridge;

public interface Callback<T> {
    void onResult(T result);
}
