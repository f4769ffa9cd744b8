/* Stand-in for the web container's plugin base class (closed SDK): a plugin gets its context and webview, lifecycle calls and activity results. */
package android.taobao.windvane.jsbridge;

import android.content.Context;

import android.taobao.windvane.webview.IWebView;
import android.taobao.windvane.webview.WVWebView;

public abstract class JsPlugin {
    protected Context mContext;
    protected IWebView webView;
    protected Object params;

    public void initialize(Context context, IWebView webView) {
        this.mContext = context;
        this.webView = webView;
    }

    public void initializeWithParams(Context context, IWebView webView, Object params) {
        initialize(context, webView);
        this.params = params;
    }

    public void initializeForWVWebView(Context context, WVWebView webView) {
    }

    public void onBackground() {
    }

    public void onActive() {
    }

    public void onActivityResult(int requestCode, int resultCode, int callIdKey, int callIdValue) {
    }

    public boolean shouldIntercept(String url, String action, PluginCallContext call) {
        return false;
    }

    public void destroy() {
    }
}
