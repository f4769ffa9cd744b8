/*
 * Carries a login-state change: the new login flag and the page that asked.
 */
package cn.talmevo.common.bean;

import java.io.Serializable;

/**
 * A login-state change, posted on a page's login event key: whether the user is now logged in and
 * the page that asked for the login.
 */
public class TrackLoginInfo implements Serializable {
    public boolean login;
    public String fromPage;
}
