/* Stand-in for the content SDK's network callback (closed SDK). */
package com.bytedance.sdk.dp.internal.net;

public interface ResponseCallback<T> {
    void onSuccess(T t);

    void onFailure(int code, String msg, T t);
}
