/*
 * Response carrying the next rewarded unit id in its one field. data or the id is null when the
 * server sends none.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * The rewarded-video unit id to load next.
 */
public class NewRewardIdBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String gromore_ad_id;

        public String getGromore_ad_id() {
            return gromore_ad_id;
        }
    }
}
