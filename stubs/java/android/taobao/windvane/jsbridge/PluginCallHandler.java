/* Stand-in for the web container's call handler (closed SDK): runs one bridge call. */
package android.taobao.windvane.jsbridge;

public interface PluginCallHandler {
    void callMethod(PluginInvocation call, String data);
}
