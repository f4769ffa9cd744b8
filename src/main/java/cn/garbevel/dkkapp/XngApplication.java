package cn.garbevel.dkkapp;

import android.content.Context;

import cn.talmevo.common.base.BaseApplication;

/**
 * The app's Application: static access to it and the flags that screens leave for each other.
 */
public class XngApplication extends BaseApplication {

    /** Balances changed while a screen was away; the home feed refreshes the money on its return. */
    public static boolean needRefreshMoney;

    public static XngApplication getInstance() {
        return (XngApplication) BaseApplication.getInstance();
    }

    public static Context getContext() {
        return getInstance();
    }
}
