package cn.talmevo.common.a;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @After
    public void backToProduction() {
        ServerConfig.useTestServer(false);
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
