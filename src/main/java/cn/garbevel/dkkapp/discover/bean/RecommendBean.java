/*
 * Response holding a page of recommended videos, each with a title and two addresses, url and
 * v_url, kept as sent. data or list is null when the server omits it.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

/**
 * A page of recommended videos.
 */
public class RecommendBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * A second address beside url; both are stored unchanged and readers choose which to
             * use.
             */
            private String v_url;
            private String title;
            private String url;

            public String getV_url() {
                return v_url;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
