/* Stand-in for the content SDK's implementation interface (closed SDK). */
package com.bytedance.sdk.dp;

import android.content.Context;

public interface IDPSdk {
    void initDp(Context context, String configName, DPSdkConfig config);

    boolean isInitSuccess();
}
