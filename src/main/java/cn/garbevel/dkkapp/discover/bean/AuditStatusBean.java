/*
 * Reply carrying a single review flag inside DataBean, alongside the success state from
 * NetResultBase and a message.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class AuditStatusBean extends NetResultBase {

    private DataBean data;
    /**
     * Package-private, unlike data, so code in this package can read it directly as well as
     * through getMsg.
     */
    String msg;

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
         * False both when unset and when the reply says false; the two cases cannot be told apart
         * here.
         */
        private boolean review;

        public boolean isReview() {
            return review;
        }

        public void setReview(boolean review) {
            this.review = review;
        }
    }
}
