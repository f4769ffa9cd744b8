/*
 * Checks that useTestServer switches both static host fields to the test hosts and back again.
 */
package cn.talmevo.common.a;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    private String apiBaseUrl;
    private String hostUrl;

    /**
     * The hosts are static, so they are saved before each test and restored after it; otherwise
     * the switch would carry over into later tests in the same run.
     */
    @Before
    public void keepHosts() {
        apiBaseUrl = ServerConfig.apiBaseUrl;
        hostUrl = ServerConfig.hostUrl;
    }

    @After
    public void restoreHosts() {
        ServerConfig.apiBaseUrl = apiBaseUrl;
        ServerConfig.hostUrl = hostUrl;
    }

    @Test
    public void useTestServerSwitchesBothHostsAndBack() {
        ServerConfig.useTestServer(true);
        assertEquals("https://test-api.example/xng", ServerConfig.apiBaseUrl);
        assertEquals("https://test-api.example", ServerConfig.hostUrl);

        ServerConfig.useTestServer(false);
        assertEquals("https://api.example/xng", ServerConfig.apiBaseUrl);
        assertEquals("https://api.example", ServerConfig.hostUrl);
    }
}
