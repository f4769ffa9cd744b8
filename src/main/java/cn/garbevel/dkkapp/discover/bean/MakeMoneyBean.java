/*
 * Response carrying progress toward the next withdrawal. Example: make_money 6000 with
 * withdraw_amount 10000 means 0.6 of 1 yuan earned; both read 0 when absent.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * Earned toward the next withdrawal and what that withdrawal pays, both in 1/10000 yuan.
 */
public class MakeMoneyBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int make_money;
        private int withdraw_amount;

        public int getMake_money() {
            return make_money;
        }

        public int getWithdraw_amount() {
            return withdraw_amount;
        }
    }
}
