/* Stand-in for the ad SDK's plugin-listener interface (closed SDK). */
package com.bytedance.sdk.dp.ad;

import android.content.res.Resources;
import android.os.Bundle;

public interface IPluginListener {
    Bundle config();

    String packageName();

    void onPluginListener(int state, ClassLoader pluginClassLoader, Resources pluginResource, Bundle args);
}
