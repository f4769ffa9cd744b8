/*
 * Keeps process-wide lists of interceptors and event hubs; the getters return the live
 * synchronized lists, and iterating one still needs a synchronized block on it.
 */
package android.taobao.windvane.jsbridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PluginListenerRegistry {
	
	private static List<PluginInterceptor> handlers = Collections.synchronizedList(new ArrayList());
	private static List<PluginEventHub> listeners = Collections.synchronizedList(new ArrayList());

	public static List<PluginEventHub> getListeners() {
		return listeners;
	}

	public static List<PluginInterceptor> getHandlers() {
		return handlers;
	}
}
