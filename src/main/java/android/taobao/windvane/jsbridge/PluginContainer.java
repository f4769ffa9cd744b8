/*
 * Holds one web view's plugins by name, creating each on first request through PluginManager and
 * passing lifecycle events (background, active, activity result, destroy) to every stored
 * JsPlugin. A read-write lock guards the map: lookups and the event loops share the read lock,
 * while putting and clearing take the write lock. Objects stored with putPlugin that are not
 * JsPlugin are kept and returned by getPlugin but skipped by the event loops.
 */
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PluginContainer {
	
	/**
	 * 上下文
	 */
	private Context context = null;
	
	/**
	 * 自定义WebView 
	 */
	private IWebView webView = null;
	
	private Map<String, Object> plugins;
	private ReentrantReadWriteLock lock;

	public PluginContainer(Context context, IWebView webView) {
		this.plugins = new HashMap<>();
		// Fair mode gives the lock to waiting threads roughly in arrival order, so a waiting
		// writer is not starved by a stream of readers.
		this.lock = new ReentrantReadWriteLock(true);
		this.context = context;
		this.webView = webView;
	}

	public void putPlugin(String name, Object instance) {
		this.lock.writeLock().lock();

		try {
			this.plugins.put(name, instance);
		} finally {
			this.lock.writeLock().unlock();
		}

	}

	public void onBackground() {
		this.lock.readLock().lock();

		try {
			Iterator<Object> iterator = this.plugins.values().iterator();

			while (iterator.hasNext()) {
				Object plugin = iterator.next();
				if (plugin instanceof JsPlugin) {
					((JsPlugin) plugin).onBackground();
				}
			}
		} finally {
			this.lock.readLock().unlock();
		}

	}

	public void onActive() {
		this.lock.readLock().lock();

		try {
			Iterator<Object> iterator = this.plugins.values().iterator();

			while (iterator.hasNext()) {
				Object plugin = iterator.next();
				if (plugin instanceof JsPlugin) {
					((JsPlugin) plugin).onActive();
				}
			}
		} finally {
			this.lock.readLock().unlock();
		}

	}

	public Object getPlugin(String name) {
		Object ret = null;
		this.lock.readLock().lock();

		try {
			ret = this.plugins.get(name);
		} finally {
			this.lock.readLock().unlock();
		}

		// A read lock cannot be upgraded, so a miss releases it and takes the write lock
		// separately; if creation returns null nothing is stored and the next call tries again.
		if (ret == null) {
			this.lock.writeLock().lock();

			try {
				// 加写锁后再次检查，避免重复创建; a plugin another thread created meanwhile is returned
				ret = this.plugins.get(name);
				if (ret == null) {
					ret = PluginManager.createPlugin(name, context, this.webView);
					if (ret != null) {
						this.plugins.put(name, ret);
					}
				}
			} finally {
				this.lock.writeLock().unlock();
			}
		}

		return ret;
	}

	public void destroyPlugins() {
		this.lock.readLock().lock();

		try {
			Iterator<Object> iterator = this.plugins.values().iterator();

			while (iterator.hasNext()) {
				Object plugin = iterator.next();
				if (plugin instanceof JsPlugin) {
					((JsPlugin) plugin).destroy();
				}
			}
		} finally {
			this.lock.readLock().unlock();
		}

		// Plugins are destroyed under the read lock first, then the map is emptied under the write
		// lock, so a later getPlugin builds fresh instances.
		this.lock.writeLock().lock();

		try {
			this.plugins.clear();
		} finally {
			this.lock.writeLock().unlock();
		}

	}

	public void dispatchActivityResult(int requestCode, int responseCode,
			int callIdKey, int callIdVal) {
		this.lock.readLock().lock();

		try {
			Iterator<Object> iterator = this.plugins.values().iterator();

			while (iterator.hasNext()) {
				Object plugin = iterator.next();
				if (plugin instanceof JsPlugin) {
					((JsPlugin) plugin).onActivityResult(requestCode, responseCode, callIdKey,
							callIdVal);
				}
			}
		} finally {
			this.lock.readLock().unlock();
		}

	}
}
