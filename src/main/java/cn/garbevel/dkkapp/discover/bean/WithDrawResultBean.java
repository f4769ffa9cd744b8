/*
 * A NetResultBase subclass pairing a msg string with a DataBean that reports a review flag, a coin
 * amount and the answer-withdrawal fields also found in WithDrawHomeBean.DataBean; values are
 * stored as given, without checks.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class WithDrawResultBean extends NetResultBase{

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
         * review stays false when unset, so an absent flag cannot be told apart from an explicit
         * false.
         */
        private boolean review;
        /**
         * coin is an int, unlike cash in WithDrawGoldResultBean.DataBean, which is a double.
         */
        private int coin;
        /**
         * These three answer fields mirror WithDrawHomeBean.DataBean, but nothing links the two
         * classes, so each must be updated on its own.
         */
        private int answer_withdraw_num;//答题提现次数
        private int answer_num_4_next_withdraw;//下次提现需要答题数量
        private boolean answer_withdraw_lottery;

        public int getAnswer_num_4_next_withdraw() {
            return answer_num_4_next_withdraw;
        }

        public int getAnswer_withdraw_num() {
            return answer_withdraw_num;
        }

        public int getCoin() {
            return coin;
        }

        public boolean isAnswer_withdraw_lottery() {
            return answer_withdraw_lottery;
        }

        public boolean isReview() {
            return review;
        }

        public void setAnswer_num_4_next_withdraw(int answer_num_4_next_withdraw) {
            this.answer_num_4_next_withdraw = answer_num_4_next_withdraw;
        }

        public void setAnswer_withdraw_lottery(boolean answer_withdraw_lottery) {
            this.answer_withdraw_lottery = answer_withdraw_lottery;
        }

        public void setAnswer_withdraw_num(int answer_withdraw_num) {
            this.answer_withdraw_num = answer_withdraw_num;
        }
        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setReview(boolean review) {
            this.review = review;
        }
    }
}
