/*
 * Reports a failed bridge call to the JS bridge monitor: object and method names, the page URL
 * read when run, and code HY_FAILED.
 */
package android.taobao.windvane.jsbridge;

import web.monitor.core.config.MonitorConfig;

class ReportFailureTask implements Runnable {
	
	final PluginCallContext callContext;

	ReportFailureTask(PluginCallContext callContext) {
		this.callContext = callContext;
	}

	@Override
	public void run() {
		MonitorConfig.jsBridgeMonitor.onJsBridgeFailed(this.callContext.objectName, this.callContext.methodName,
				this.callContext.webView.getUrl(), "HY_FAILED");
	}
}
