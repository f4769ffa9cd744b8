/*
 * Response whose data holds only the packet won. Example: packet 500 is 0.05 yuan, and a missing
 * value reads 0.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * Red-packet amount (1/10000 yuan) won in the answer lottery.
 */
public class LotteryRedBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int packet;

        public int getPacket() {
            return packet;
        }
    }
}
