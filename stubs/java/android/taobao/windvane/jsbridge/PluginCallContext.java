/* Stand-in for the web container's call context (closed SDK): the object, the method and the webview of one bridge call. */
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWebView;

public class PluginCallContext {
    public String objectName;
    public String methodName;
    public IWebView webView;
}
