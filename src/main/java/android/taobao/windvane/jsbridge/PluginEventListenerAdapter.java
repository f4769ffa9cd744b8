package android.taobao.windvane.jsbridge;

/**
 * Implements PluginEventListener without adding any members of its own.
 */
public class PluginEventListenerAdapter implements PluginEventHub.PluginEventListener {
}
