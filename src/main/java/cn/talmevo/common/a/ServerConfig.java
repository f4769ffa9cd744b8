/*
 * Holds the API base URL and host URL as mutable statics. Their values are chosen at class load
 * from the server.host system property and can later be switched at runtime between the test and
 * production hosts.
 */
package cn.talmevo.common.a;

public class ServerConfig {
    protected static String apiBaseUrl = "https://api.example/xng";
    protected static String hostUrl = "https://api.example";

    static {
        // The system property server.host (for example http://127.0.0.1:8080) points both URLs at
        // another server.
        String host = System.getProperty("server.host");
        if (host != null && !host.isEmpty()) {
            hostUrl = host;
            apiBaseUrl = host + "/xng";
        }
    }

    public static void useTestServer(boolean use) {
        // Either branch overwrites any server.host override set at load.
        if (use) {
            apiBaseUrl = "https://test-api.example/xng";
            hostUrl = "https://test-api.example";
        } else {
            apiBaseUrl = "https://api.example/xng";
            hostUrl = "https://api.example";
        }
    }
}
