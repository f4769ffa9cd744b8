/*
 * Response whose data holds only the number of ingots won; ingot reads 0 when the server leaves it
 * out.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * Ingots won in the answer lottery.
 */
public class LotteryGoldBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int ingot;

        public int getIngot() {
            return ingot;
        }
    }
}
