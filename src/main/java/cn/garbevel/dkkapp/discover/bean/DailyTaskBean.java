/*
 * Reply listing tasks: data is a list of DataBean entries. Each entry holds one task's identity,
 * text, timing fields, progress counts, status and lottery status, plus an optional nested
 * WithdrawLotteryBean. NetResultBase supplies the success state and msg the text. No progress or
 * status is computed in these classes; they only store values.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

public class DailyTaskBean extends NetResultBase {

    /**
     * May be null or empty, and callers that iterate it must handle both cases.
     */
    private List<DataBean> data;
    /**
     * Package-private, so classes in this package can read it directly as well as through getMsg.
     */
    String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Replaces the whole list reference; under the name setDataX it is the only method in this
     * class that sets data.
     */
    public void setDataX(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Each field below is a plain copy; none is checked against another or derived from
         * another.
         */
        private int create_time;
        private int have_finish_times;
        private int index;
        private int interval;
        /**
         * The only long among the timing fields, so it can hold values past the int range that
         * create_time and update_time cannot.
         */
        private long last_time;
        private int need_times;
        private int repeat_num;
        /**
         * A bare int code that is 0 when unset; no constants for its values are defined here.
         */
        private int status;
        private String task_desc;
        private String task_id;
        private String task_name;
        private int task_period;
        private String task_type;

        private int update_time;
        /**
         * Like status, a bare int that reads 0 when never set.
         */
        private int lottery_status;//抽奖状态

        /**
         * Null when the task carries no nested item, so check it before reading amount, id, status
         * or time_out.
         */
        private WithdrawLotteryBean withdraw_item;

        public int getCreate_time() {
            return create_time;
        }

        public int getHave_finish_times() {
            return have_finish_times;
        }

        public int getIndex() {
            return index;
        }

        public int getInterval() {
            return interval;
        }

        public long getLast_time() {
            return last_time;
        }

        public int getNeed_times() {
            return need_times;
        }

        public int getRepeat_num() {
            return repeat_num;
        }

        public int getStatus() {
            return status;
        }

        public String getTask_desc() {
            return task_desc;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getTask_name() {
            return task_name;
        }

        public int getTask_period() {
            return task_period;
        }

        public String getTask_type() {
            return task_type;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getLottery_status() {
            return lottery_status;
        }

        public void setLottery_status(int lottery_status) {
            this.lottery_status = lottery_status;
        }

        public WithdrawLotteryBean getWithdraw_item() {
            return withdraw_item;
        }

        public void setWithdraw_item(WithdrawLotteryBean withdraw_item) {
            this.withdraw_item = withdraw_item;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setHave_finish_times(int have_finish_times) {
            this.have_finish_times = have_finish_times;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }

        public void setNeed_times(int need_times) {
            this.need_times = need_times;
        }

        public void setRepeat_num(int repeat_num) {
            this.repeat_num = repeat_num;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTask_desc(String task_desc) {
            this.task_desc = task_desc;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public void setTask_period(int task_period) {
            this.task_period = task_period;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }


    /**
     * Nested item inside a task, holding amount, id, status and time_out. status and time_out are
     * set to 0 explicitly, which is the same value Java gives them by default.
     */
    public static class WithdrawLotteryBean {

        private int amount;

        /**
         * A long id, unlike the int task fields, so large ids fit.
         */
        private long id;
        private int status = 0;
        /**
         * Starts at 0 in a new instance, so a reader cannot tell a received 0 from a value that
         * was never set.
         */
        private long time_out = 0;


        public int getAmount() {
            return amount;
        }

        public long getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public long getTime_out() {
            return time_out;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime_out(long time_out) {
            this.time_out = time_out;
        }
    }
}
