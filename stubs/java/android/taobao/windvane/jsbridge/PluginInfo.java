/* Stand-in for the web container's PluginInfo type (closed SDK): a type the registry lists and hands on. */
package android.taobao.windvane.jsbridge;

public class PluginInfo {
}
