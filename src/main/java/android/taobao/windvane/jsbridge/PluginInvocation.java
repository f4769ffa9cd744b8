package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWebView;

import java.lang.reflect.Method;

/**
 * Plain holder for one bridge call: target web view, resolved method and plugin instance, raw
 * params string, names, callback id and options.
 */
public class PluginInvocation {
	
	public IWebView webView;
	public Method method;
	public String params;
	public String pluginAlias;
	public String methodName;
	public String callbackId;
	public Object pluginInstance;
	public PluginOptions pluginOptions;
	public PluginInfo pluginInfo;
}
