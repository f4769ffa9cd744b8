/*
 * A topic's video list with a title and a play url per item. VideoFragment shows one item per
 * page.
 */
package cn.garbevel.dkkapp.discover.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A topic's videos, paged one video at a time.
 */
public class TopicsInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable so that VideoFragment can carry one item in its arguments Bundle.
         */
        public static class ListBean implements Serializable {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
