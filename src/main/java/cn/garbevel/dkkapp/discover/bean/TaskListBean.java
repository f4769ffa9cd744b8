/*
 * Response whose data is the task list itself rather than an object wrapping it. It is null when
 * absent.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

/**
 * Withdraw tasks: each pays amount (1/10000 yuan) once need_times videos are watched.
 */
public class TaskListBean extends NetResultBase {

    private List<DataBean> data;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int amount;
        private int need_times;
        private int have_finish_times;
        private int status;

        /**
         * Example: amount 3000 is 0.3 yuan.
         */
        public int getAmount() {
            return amount;
        }

        /**
         * TaskFragment treats have_finish_times >= need_times as done. Example: 5 of 5 is done, 4
         * of 5 is not.
         */
        public int getNeed_times() {
            return need_times;
        }

        public int getHave_finish_times() {
            return have_finish_times;
        }

        public int getStatus() {
            return status;
        }
    }
}
