/* Stand-in for the web container's PluginInterceptor type (closed SDK): a type the registry lists and hands on. */
package android.taobao.windvane.jsbridge;

public interface PluginInterceptor {
}
