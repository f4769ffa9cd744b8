/* Stand-in for the plugin framework (closed SDK): no plugins are installed here. */
package com.bytedance.pangle;

import android.app.Application;

import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.dp.utils.HostContext;

public class Zeus {
    public static boolean isPluginInstalled(String packageName) {
        return false;
    }

    public static Plugin getPlugin(String packageName) {
        return null;
    }

    public static Application getAppApplication() {
        return (Application) HostContext.getContext().getApplicationContext();
    }
}
