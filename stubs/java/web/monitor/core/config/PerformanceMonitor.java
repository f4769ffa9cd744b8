/* Stand-in for the web monitor's page monitor (closed SDK): told when a page goes to the background. */
package web.monitor.core.config;

public interface PerformanceMonitor {
    void onPageBackground(String url, long time);
}
