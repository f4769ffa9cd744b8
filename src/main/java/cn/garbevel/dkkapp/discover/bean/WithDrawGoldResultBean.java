/*
 * A NetResultBase subclass carrying a msg string and a DataBean with cash, cash_ingot and an audit
 * flag; neither class checks or converts any value.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class WithDrawGoldResultBean extends NetResultBase {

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

        /**
         * Held as a double while cash_ingot is an int; no rounding or conversion happens between
         * them.
         */
        private double cash;
        private int cash_ingot;
        private boolean is_audit;

        public double getCash() {
            return cash;
        }

        public int getCash_ingot() {
            return cash_ingot;
        }

        /**
         * The getter keeps the is prefix of the field, so bean-style introspection sees a property
         * named is_audit.
         */
        public boolean isIs_audit() {
            return is_audit;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public void setCash_ingot(int cash_ingot) {
            this.cash_ingot = cash_ingot;
        }

        public void setIs_audit(boolean is_audit) {
            this.is_audit = is_audit;
        }
    }
}
