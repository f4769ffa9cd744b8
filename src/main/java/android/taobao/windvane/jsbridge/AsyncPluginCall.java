/*
 * Runs one plugin method call off the calling thread by handing the handler, invocation and data
 * to callMethod in AsyncTask's background step.
 */
package android.taobao.windvane.jsbridge;

import android.os.AsyncTask;

class AsyncPluginCall extends AsyncTask<Void, Void, Void> {

	final PluginCallHandler handler;
	final PluginInvocation call;
	final String data;

	AsyncPluginCall(PluginCallHandler handler, PluginInvocation call, String data) {
		this.handler = handler;
		this.call = call;
		this.data = data;
	}

	protected Void runCall() {
		handler.callMethod(call, data);
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runCall();
	}
}
