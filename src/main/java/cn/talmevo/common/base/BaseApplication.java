/*
 * Keeps the Application in a static field set in onCreate, so code without a Context can reach it;
 * getInstance returns null until onCreate has run.
 */
package cn.talmevo.common.base;

import android.app.Application;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static String getAppPackageName() {
        // Calling this before onCreate throws a NullPointerException, because the instance is
        // still null.
        return getInstance().getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = BaseApplication.this;
    }
}
