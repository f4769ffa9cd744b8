/* Stand-in for the web container's PluginOptions type (closed SDK): a type the registry lists and hands on. */
package android.taobao.windvane.jsbridge;

public class PluginOptions {
}
