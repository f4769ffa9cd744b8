/*
 * Carries a reply whose success state comes from NetResultBase and whose payload holds a rate, a
 * correct count and an ingot count. No logic runs here; the values are only set and read.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class AliveBean  extends NetResultBase {

    /**
     * Null when the reply has no payload, so readers should check it before calling the DataBean
     * getters.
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

        /**
         * A double, unlike the integer counts beside it, so fractional rates are kept; all three
         * fields are zero when never set.
         */
        private double award_rate;
        private int correct_num;
        private int ingot;

        public double getAward_rate() {
            return award_rate;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public int getIngot() {
            return ingot;
        }

        public void setAward_rate(double award_rate) {
            this.award_rate = award_rate;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public void setIngot(int ingot) {
            this.ingot = ingot;
        }
    }
}
