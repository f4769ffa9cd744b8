/*
 * A plain list of quiz clips, without the ret and msg wrapper the other responses share. content
 * is null when the server sends none.
 */
package cn.garbevel.dkkapp.discover.bean;

import java.util.List;

/**
 * Quiz videos: each with two answers, one of them right.
 */
public class MusicBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One clip: its play url, two answer labels and the index of the right one.
     */
    public static class ContentBean {
        private String id;
        private String url;
        private String answer1;
        private String answer2;
        /** 0 when answer1 is right, 1 when answer2 is. */
        private int right;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getAnswer1() {
            return answer1;
        }

        public String getAnswer2() {
            return answer2;
        }

        public int getRight() {
            return right;
        }
    }
}
