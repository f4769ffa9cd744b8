/* Stand-in for the plugin framework's plugin record (closed SDK). */
package com.bytedance.pangle.plugin;

public class Plugin {
    public ClassLoader mClassLoader;

    public int getVersion() {
        return 0;
    }
}
