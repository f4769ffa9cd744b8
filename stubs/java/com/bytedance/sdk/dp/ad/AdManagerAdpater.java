/* Stand-in for the ad SDK's plugin manager (closed SDK). No plugins can be fetched here: a registration is told the fetch failed. */
package com.bytedance.sdk.dp.ad;

import android.os.Bundle;

public class AdManagerAdpater {
    public void register(IPluginListener listener) {
        Bundle args = new Bundle();
        args.putInt("code", -1);
        listener.onPluginListener(1001, null, null, args);
    }
}
