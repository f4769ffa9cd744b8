/* Stand-in for the web container's plugin finder (closed SDK): finds the class of a plugin that was not registered. */
package android.taobao.windvane.jsbridge;

public interface PluginFinder {
    Class<? extends JsPlugin> findPlugin(String name);
}
