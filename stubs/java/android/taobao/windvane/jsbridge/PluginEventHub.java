/* Stand-in for the web container's event hub (closed SDK): listeners of the bridge's events. */
package android.taobao.windvane.jsbridge;

public class PluginEventHub {
    public interface PluginEventListener {
    }
}
