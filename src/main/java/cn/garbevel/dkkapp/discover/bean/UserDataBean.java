/*
 * Response carrying the user's profile. Both classes override toString for logs: the outer one
 * adds ret from NetResultBase and msg, the inner one prints mid, level and nick.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * The user's profile: mid, level, avatar and nick.
 */
public class UserDataBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // data is printed through DataBean.toString, or as null.
        return "UserDataBean{ret=" + getRet() + ", msg=" + msg + ", data=" + data + '}';
    }

    public static class DataBean {
        /**
         * A long, so ids beyond the int range still fit.
         */
        private long mid;
        private int level;
        private String avatar_url;
        private String nick;

        public long getMid() {
            return mid;
        }

        public int getLevel() {
            return level;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getNick() {
            return nick;
        }

        @Override
        public String toString() {
            // avatar_url is left out of the log text.
            return "DataBean{mid=" + mid + ", level=" + level + ", nick=" + nick + '}';
        }
    }
}
