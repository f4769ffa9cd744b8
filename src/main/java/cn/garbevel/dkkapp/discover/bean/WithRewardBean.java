/*
 * A NetResultBase subclass whose data is a list of DataBean records, each with a uid string, a
 * long mid, an amount, an int date, a long create_time, an order_id, a status, a nick and a
 * remark, with msg beside it. The list and records are held as given, without sorting or checks.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

public class WithRewardBean extends NetResultBase {

    private List<DataBean> data;
    /**
     * Package-private like msg in WithDrawHomeBean, so classes in this package can reach it
     * without the accessors.
     */
    String msg;

    /**
     * Returns the stored list itself; null when data was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String uid;
        private long mid;
        private int amount;
        /**
         * date is an int and create_time a long; no conversion between them happens here.
         */
        private int date;
        private String order_id;
        private long create_time;
        /**
         * A bare int with no constants attached here.
         */
        private int status;
        private String nick;
        private String remark;

        public int getAmount() {
            return amount;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getDate() {
            return date;
        }

        public long getMid() {
            return mid;
        }

        public String getNick() {
            return nick;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

}
