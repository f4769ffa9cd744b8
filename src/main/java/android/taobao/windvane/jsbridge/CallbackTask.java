/*
 * A Runnable that evaluates one JavaScript string in a web view on whatever thread runs it.
 */
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWebView;

final class CallbackTask implements Runnable {

	final IWebView webView;
	final String message;

	CallbackTask(IWebView webView, String message) {
		this.webView = webView;
		this.message = message;
	}

	@Override
	public void run() {
		webView.evaluateJavascript(message);
	}
}
