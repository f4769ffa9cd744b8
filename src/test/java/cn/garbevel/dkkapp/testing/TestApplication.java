package cn.garbevel.dkkapp.testing;

import cn.garbevel.dkkapp.XngApplication;

/**
 * The app's Application with the backend replacement started first, so that the app's hosts point
 * at it from the first request (robolectric.properties names this class).
 */
public class TestApplication extends XngApplication {
    @Override
    public void onCreate() {
        TestServer.get();
        super.onCreate();
    }
}
