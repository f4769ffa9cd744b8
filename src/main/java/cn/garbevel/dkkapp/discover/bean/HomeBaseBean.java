/*
 * Response body for the home screen. It has no setters, so its fields are filled by name from the
 * server's JSON; each snake_case field name must match its key exactly. A missing key leaves the
 * field's default: 0, false or null. The getters return raw server numbers with no unit
 * conversion, so every display step has to apply the unit named in the class comment itself.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

/**
 * Home screen figures: balances (packet in 1/10000 yuan, ingot, cash in yuan), answer progress, treasure-box claims and the two daily withdraw items.
 */
public class HomeBaseBean extends NetResultBase {

    /**
     * Null when the response carries no data object.
     */
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Balances and progress as sent. Example: packet 12345 is 1.2345 yuan once divided by 10000.
     */
    public static class DataBean {
        private int packet;
        private int ingot;
        /**
         * Already in yuan, unlike packet; a double so it can hold fractions such as 0.3.
         */
        private double cash;
        private int answer_num;
        private int correct_num;
        private int answer_withdraw_num;
        private int daily_correct_num;
        private int daily_withdraw_num;
        private int make_money;
        private int withdraw_amount;
        private int can_treasure_finish_times;
        private int treasure_finish_times;
        private boolean popup_window;
        /**
         * Null when the server leaves the list out.
         */
        private List<DailyItems> daily_withdraw_items;

        public int getPacket() {
            return packet;
        }

        public int getIngot() {
            return ingot;
        }

        public double getCash() {
            return cash;
        }

        public int getAnswer_num() {
            return answer_num;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public int getAnswer_withdraw_num() {
            return answer_withdraw_num;
        }

        public int getDaily_correct_num() {
            return daily_correct_num;
        }

        public int getDaily_withdraw_num() {
            return daily_withdraw_num;
        }

        public int getMake_money() {
            return make_money;
        }

        public int getWithdraw_amount() {
            return withdraw_amount;
        }

        public int getCan_treasure_finish_times() {
            return can_treasure_finish_times;
        }

        public int getTreasure_finish_times() {
            return treasure_finish_times;
        }

        public boolean isPopup_window() {
            return popup_window;
        }

        public List<DailyItems> getDaily_withdraw_items() {
            return daily_withdraw_items;
        }
    }

    /**
     * One daily withdraw item: its progress in have_finish_times out of need_times, its status
     * fields, a time and its prize.
     */
    public static class DailyItems {
        private int have_finish_times;
        private int need_times;
        private int status;
        private int lottery_status;
        private long last_time;
        /**
         * The prize detail reuses the WithdrawLotteryBean shape from DailyTaskBean.
         */
        private DailyTaskBean.WithdrawLotteryBean withdraw_item;

        public int getHave_finish_times() {
            return have_finish_times;
        }

        public int getNeed_times() {
            return need_times;
        }

        public int getStatus() {
            return status;
        }

        public int getLottery_status() {
            return lottery_status;
        }

        public long getLast_time() {
            return last_time;
        }

        public DailyTaskBean.WithdrawLotteryBean getWithdraw_item() {
            return withdraw_item;
        }
    }
}
