package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * Prize of a lottery draw: the withdraw id it opens, its amount (1/10000 yuan) and its type ("packet" or another).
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
        private String type;

        public long getWithdraw_id() {
            return withdraw_id;
        }

        public int getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }
    }
}
