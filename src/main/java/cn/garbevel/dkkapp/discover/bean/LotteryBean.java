/*
 * Response for a lottery draw. data is null when the body carries none, and a missing field reads
 * 0 or null. The withdraw id and the seconds left are longs, the amount an int.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * Prize of a lottery draw: the withdraw id it opens, its amount (1/10000 yuan), its type ("packet" or another) and the seconds left to withdraw it.
 */
public class LotteryBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private long withdraw_id;
        private int amount;
        /**
         * Compare type by its string content; it is null when the server omits it.
         */
        private String type;
        private long time_out;

        public long getWithdraw_id() {
            return withdraw_id;
        }

        public int getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        /** Seconds left to withdraw a won amount. */
        public long getTime_out() {
            return time_out;
        }
    }
}
