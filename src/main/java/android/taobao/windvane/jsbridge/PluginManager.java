/*
 * Keeps static, process-wide tables that turn a plugin name into a JsPlugin: class entries from
 * register, shared instances from registerInstance, and a finder consulted for names in neither.
 * createPlugin tries the class entry first, then a shared instance, then the finder, registering
 * what it finds, and builds new instances by reflection. Aliases map "name::method" keys to an
 * original pair, which getOriginalPlugin splits back apart.
 */
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.util.Logger;
import android.taobao.windvane.webview.IWebView;
import android.taobao.windvane.webview.WVWebView;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件信息管理
 */
public class PluginManager {

	private static final Map<String, JsPlugin> pluginInstances = new HashMap<String, JsPlugin>();
	private static final Map<String, PluginManager.PluginEntry> pluginInfos = new HashMap();
	private static final Map<String, String> aliases = new HashMap();
	private static PluginFinder pluginFinder = null;

	/**
	 * 注册插件
	 * @param name 插件名字
	 * @param c 插件类
	 * @param useParentClassLoader 是否使用插件类自身的类加载器创建插件
	 */
	public static void register(String name, Class<? extends JsPlugin> c,
			boolean useParentClassLoader) {

		// Empty names and null classes are ignored, and registering a name again replaces its
		// entry. Only the class name is kept, with the class's own loader when
		// useParentClassLoader is true, otherwise null so createPlugin uses Class.forName.
		if (!TextUtils.isEmpty(name) && c != null) {
			ClassLoader loader = null;
			if (useParentClassLoader) {
				loader = c.getClassLoader();
			}

			PluginEntry pluginEntry = new PluginEntry(c.getName(), loader);
			pluginInfos.put(name, pluginEntry);
		}
	}

	/**
	 * Shares one plugin instance under a name that has no registered class.
	 */
	public static void registerInstance(String name, JsPlugin instance) {
		pluginInstances.put(name, instance);
	}

	/**
	 * Lets "name::method" stand for "originalName::originalMethod".
	 */
	public static void registerAlias(String name, String method, String originalName, String originalMethod) {
		aliases.put(name + "::" + method, originalName + "::" + originalMethod);
	}

	/**
	 * Finds the classes of plugins that were not registered.
	 */
	public static void setPluginFinder(PluginFinder finder) {
		pluginFinder = finder;
	}

	/**
	 * 根据别名获取原始插件
	 * @param name 插件别名
	 * @param method 方法
	 * @return 包含原始插件name和method的映射，找不到时为null
	 */
	public static Map<String, String> getOriginalPlugin(String name, String method) {
		
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(method)) {
			String originalName = (String) aliases.get(name + "::" + method);
			if (!TextUtils.isEmpty(originalName)) {
				// Example: a value "Orig::m" gives index 4, so name "Orig" and method "m"; an
				// index of 0 or -1 leads to null.
				int index = originalName.indexOf("::");
				if(index > 0) {
					Map<String, String> ret = new HashMap<String, String>();
					ret.put("name", originalName.substring(0, index));
					ret.put("method", originalName.substring(index + 2));
					return ret;
				}
			}

			return null;
		} else {
			Logger.e("WVPluginManager", "getOriginalPlugin failed, alias is empty.");
			return null;
		}
	}

	/* 创建JSPlugin插件
	  * @param name 插件名字
	  * @param context 上下文
	  * @param webView WebView
	  */
	public static JsPlugin createPlugin(String name, Context context, IWebView webView) {
		PluginManager.PluginEntry pie = (PluginManager.PluginEntry) pluginInfos.get(name);
		String className;
		// A class entry always wins; a shared instance is only used when no class entry exists,
		// and it is returned as is, without being initialized again.
		if (pie == null || TextUtils.isEmpty(className = pie.getClassName())) {
			if (pluginInstances.containsKey(name)) {
				return (JsPlugin) pluginInstances.get(name);
			}

			if (pluginFinder == null) {
				if (Logger.isLogEnabled()) {
					Logger.e("WVPluginManager", "create plugin failed, plugin not register or empty, "
							+ name);
				}

				return null;
			}

			// 未注册的插件通过查找器获取后补注册
			Class cls = pluginFinder.findPlugin(name);
			if (cls == null) {
				return null;
			}

			// Registered with the found class's own loader, so later calls for this name skip the
			// finder.
			register(name, cls, true);
			pie = (PluginEntry) pluginInfos.get(name);
			if (pie == null || pie.getClassName() == null) {
				return null;
			}

			className = pie.getClassName();
		}

		try {
			Class pluginClass = null;
			ClassLoader loader = pie.getClassLoader();
			if (loader == null) {
				pluginClass = Class.forName(className);
			} else {
				pluginClass = loader.loadClass(className);
			}

			JsPlugin plugin;
			// A class that does not extend JsPlugin falls through to the failure log and null;
			// newInstance needs an accessible no-argument constructor.
			if (pluginClass != null && JsPlugin.class.isAssignableFrom(pluginClass)) {
				plugin = (JsPlugin) pluginClass.newInstance();
				// When extra is set, initializeWithParams takes the place of both initialize
				// calls; otherwise a WVWebView first gets initializeForWVWebView, then every
				// plugin gets initialize.
				if (pie.extra != null) {
					plugin.initializeWithParams(context, webView, pie.extra);
				} else {
					if (webView instanceof WVWebView) {
						plugin.initializeForWVWebView(context, (WVWebView) webView);
					}

					plugin.initialize(context, webView);
				}

				return plugin;
			}
		} catch (Exception e) {
			Logger.logError("WVPluginManager",
					"create plugin error: " + name + ". " + e.getMessage());
		}

		if (Logger.isLogEnabled()) {
			Logger.e("WVPluginManager", "create plugin failed: " + name);
		}

		return null;
	}

	static class PluginEntry {

		private String className;
		private ClassLoader classLoader;
		Object extra;

		PluginEntry(String className, ClassLoader classLoader) {
			this.className = className;
			this.classLoader = classLoader;
		}

		public String getClassName() {
			return this.className;
		}

		public ClassLoader getClassLoader() {
			return this.classLoader;
		}
	}
}
