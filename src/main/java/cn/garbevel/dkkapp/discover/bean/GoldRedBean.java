/*
 * Reply whose DataBean holds an ingot count and a packet count, alongside the success state from
 * NetResultBase and a message text.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class GoldRedBean extends NetResultBase {

    /**
     * Null when the reply has no payload; both counts inside default to 0 when never set.
     */
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public static class DataBean {

        private int ingot;
        private int packet;

        public int getIngot() {
            return ingot;
        }

        public int getPacket() {
            return packet;
        }

        public void setIngot(int ingot) {
            this.ingot = ingot;
        }

        public void setPacket(int packet) {
            this.packet = packet;
        }
    }
}
