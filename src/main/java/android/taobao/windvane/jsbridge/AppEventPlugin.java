/*
 * Turns app lifecycle changes into page events: backgrounding fires a background event and, when a
 * performance monitor is set, reports the page URL with the current time, while activation fires
 * an active event.
 */
package android.taobao.windvane.jsbridge;

import android.text.TextUtils;

import web.monitor.core.config.MonitorConfig;
import web.monitor.core.config.PerformanceMonitor;

public class AppEventPlugin extends JsPlugin {

	@Override
	public void onBackground() {
		webView.fireEvent("WV.Event.APP.Background", "{}");
		PerformanceMonitor monitor = MonitorConfig.performanceMonitor;
		if (monitor != null) {
			monitor.onPageBackground(this.webView.getUrl(), System.currentTimeMillis());
		}
		super.onBackground();
	}

	@Override
	public void onActive() {
		super.onActive();
		String msg = webView.getDataOnActive();
		if (TextUtils.isEmpty(msg)) {
			msg = "{}";
		}

		webView.fireEvent("WV.Event.APP.Active", msg);
		// Clears the stored data once it is sent, so the next activation sends "{}" unless new
		// data is stored first.
		webView.setDataOnActive(null);
	}

	/**
	 * Returns true for every url, action and call context.
	 */
	@Override
	public boolean shouldIntercept(String url, String action,
			PluginCallContext call) {
		return true;
	}
}
