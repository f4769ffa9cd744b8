/* Stand-in for the web container's webview interface (closed SDK): what plugins ask of the page. */
package android.taobao.windvane.webview;

public interface IWebView {
    String getUrl();

    void fireEvent(String event, String data);

    String getDataOnActive();

    void setDataOnActive(String data);

    void evaluateJavascript(String script);
}
