package cn.talmevo.common.a;

public class ServerConfig {
    protected static String apiBaseUrl = "https://api.example/xng";
    protected static String hostUrl = "https://api.example";

    /**
     * Switches both URLs together so they always point at the same environment. Only values read
     * after the call change.
     */
    public static void useTestServer(boolean use) {
        if (use) {
            apiBaseUrl = "https://test-api.example/xng";
            hostUrl = "https://test-api.example";
        } else {
            apiBaseUrl = "https://api.example/xng";
            hostUrl = "https://api.example";
        }
    }
}
