/*
 * Lets a dislike view register a callback that receives the chosen result item.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

public interface DislikeListener {
    void setResultListener(ResultCallback callback);

    interface ResultCallback {
        void onResult(Object item);
    }
}
