/* Stand-in for the web monitor's configuration (closed SDK): the monitors a host installs; none by default. */
package web.monitor.core.config;

public class MonitorConfig {
    public static PerformanceMonitor performanceMonitor;
    public static JsBridgeMonitor jsBridgeMonitor;

    public interface JsBridgeMonitor {
        void onJsBridgeFailed(String objectName, String methodName, String url, String code);

        void onJsBridgeReturn(String url, String data);
    }
}
