/*
 * Holds the WeChat login reply: ret from NetResultBase, msg, and a Data with the account's mid,
 * token, nick and avatar URL, which UserSession.saveLoginData stores.
 */
package cn.garbevel.dkkapp.me.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * Reply of the WeChat login: the account's mid and token, and its profile.
 */
public class WxLoginBean extends NetResultBase {
    private Data data;
    private String msg;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Prints ret, msg and Data, and Data's own toString shows only mid and nick, so the token and
     * avatar URL never appear in this text.
     */
    @Override
    public String toString() {
        return "WxLoginBean{ret=" + getRet() + ", msg=" + msg + ", data=" + data + '}';
    }

    public static class Data {
        private long mid;
        private String token;
        private String nick;
        private String avatar_url;

        public long getMid() {
            return mid;
        }

        public String getToken() {
            return token;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        @Override
        public String toString() {
            return "Data{mid=" + mid + ", nick=" + nick + '}';
        }
    }
}
