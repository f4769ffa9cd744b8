/*
 * Response whose data holds only the drawn prize's rate, as a double; a missing rate reads 0.0.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * Rate of a drawn lottery prize.
 */
public class LotteryResultBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private double rate;

        public double getRate() {
            return rate;
        }
    }
}
