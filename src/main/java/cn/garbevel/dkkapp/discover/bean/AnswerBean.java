/*
 * Reply whose DataBean holds a rate, a correct count, two packet counts and a forced ad video
 * flag. NetResultBase supplies the success state and msg the text. The class only stores and
 * returns these values.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class AnswerBean extends NetResultBase {

    /**
     * Null when no payload is sent; the primitive fields inside default to zero or false when
     * never set.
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

        private double award_rate;
        private int correct_num;
        /**
         * Kept apart from packet; nothing in this class checks packet against it.
         */
        private int max_double_packet;
        private int packet;

        /**
         * False when never set, so an unset flag and a false flag look the same to readers.
         */
        private boolean force_ad_video;

        public boolean isForce_ad_video() {
            return force_ad_video;
        }

        public void setForce_ad_video(boolean force_ad_video) {
            this.force_ad_video = force_ad_video;
        }

        public double getAward_rate() {
            return award_rate;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public int getMax_double_packet() {
            return max_double_packet;
        }

        public int getPacket() {
            return packet;
        }

        public void setAward_rate(double award_rate) {
            this.award_rate = award_rate;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public void setMax_double_packet(int max_double_packet) {
            this.max_double_packet = max_double_packet;
        }

        public void setPacket(int packet) {
            this.packet = packet;
        }
    }
}
