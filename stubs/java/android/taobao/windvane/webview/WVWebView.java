/* Stand-in for the web container's webview (closed SDK): an Android WebView that fires events to its page as JavaScript. */
package android.taobao.windvane.webview;

import android.content.Context;
import android.webkit.WebView;

public class WVWebView extends WebView implements IWebView {
    private String dataOnActive;

    public WVWebView(Context context) {
        super(context);
    }

    @Override
    public void fireEvent(String event, String data) {
        evaluateJavascript("document.dispatchEvent(new CustomEvent('" + event + "', {detail: " + data + "}));");
    }

    @Override
    public String getDataOnActive() {
        return dataOnActive;
    }

    @Override
    public void setDataOnActive(String data) {
        dataOnActive = data;
    }

    @Override
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }
}
