/*
 * Reports a returned bridge result to the JS bridge monitor, pairing the stored data with the page
 * URL read when the task runs.
 */
package android.taobao.windvane.jsbridge;

import web.monitor.core.config.MonitorConfig;

class ReportUrlTask implements Runnable {

	final PluginCallContext callContext;
	final String data;

	ReportUrlTask(PluginCallContext callContext, String data) {
		this.callContext = callContext;
		this.data = data;
	}

	@Override
	public void run() {
		MonitorConfig.jsBridgeMonitor.onJsBridgeReturn(this.callContext.webView.getUrl(), this.data);
	}
}
