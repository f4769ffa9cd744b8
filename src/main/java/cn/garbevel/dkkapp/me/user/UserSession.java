/*
 * Reads and writes the session in AbConfigReader under three keys: mid, token and the cached
 * profile as JSON. A login reply enters through saveLoginData, after which getMid and getToken
 * return the account's values. Until then the mid falls back to the channel-config mid.
 */
package cn.garbevel.dkkapp.me.user;

import com.google.gson.Gson;

import cn.garbevel.dkkapp.discover.bean.UserDataBean;
import cn.garbevel.dkkapp.me.bean.WxLoginBean;
import lib.base.data.config.AbConfigReader;

/**
 * The user the requests speak for, kept in the app's store. Before a login the mid is the device's
 * own, the one the channel config handed out (userinfo_mid_l), and the token is empty.
 */
public class UserSession {
    private static final String KEY_MID = "session_mid";
    private static final String KEY_TOKEN = "session_token";
    private static final String KEY_USER = "session_user_data";

    public static long getMid() {
        long mid = AbConfigReader.getLong(KEY_MID);
        // A stored mid of 0 counts as none, so the device mid from userinfo_mid_l is returned
        // instead.
        return mid != 0 ? mid : AbConfigReader.getLong("userinfo_mid_l");
    }

    public static String getToken() {
        return AbConfigReader.getString(KEY_TOKEN);
    }

    /**
     * Logged in means a non-empty stored token, and saveLoginData is what sets it.
     */
    public static boolean isLogin() {
        return !getToken().isEmpty();
    }

    /** Keeps the account a login returned: from now on requests speak for it. */
    public static void saveLoginData(WxLoginBean.Data data) {
        AbConfigReader.put(KEY_MID, data.getMid());
        AbConfigReader.put(KEY_TOKEN, data.getToken());
    }

    public static void saveUserData(UserDataBean.DataBean data) {
        // The profile is stored as Gson JSON text, and getUserData parses it back with the same
        // class.
        AbConfigReader.put(KEY_USER, new Gson().toJson(data));
    }

    public static UserDataBean.DataBean getUserData() {
        return new Gson().fromJson(AbConfigReader.getString(KEY_USER), UserDataBean.DataBean.class);
    }
}
