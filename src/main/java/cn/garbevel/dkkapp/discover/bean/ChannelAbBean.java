/*
 * Describes a nested reply that is read through public fields rather than accessors. data splits
 * into ad_config, sys_config and user_info. ad_config holds one AdIds set of string ids under
 * chuan_shan_jia, and sys_config groups ad switches, give-up-reward timings, a risk flag and store
 * review status. Any level may be null, so readers must check each step of a chain such as
 * data.sys_config.ads.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class ChannelAbBean extends NetResultBase{



    public DataBean data;


    public static class DataBean
    {
        public AdConfig ad_config;
        public SysConfig sys_config;
        public UserInfo user_info;
    }

    public static class AdConfig
    {
        /**
         * Each id in AdIds is a String and stays null when it was never set.
         */
        public AdIds chuan_shan_jia;
    }

    public static class AdIds
    {

        public String banner_id;
        public String advideo_id;
        public String feed_ad_id;
        public String insert_screen_id;
        public String open_ad_id;

    }

    public static class SysConfig
    {
        public Ads ads;
        public GiveUpReward give_up_reward;
        public Risk risk;
        public boolean show_make_money;
        public StoreReviewStatus store_review_status;
    }

    public static class Ads
    {
        public boolean pop_window_half;
        public boolean pop_window_feed_ad;
        public boolean force_show_ad_video ;
        /**
         * An int, zero when never set, like every primitive field in these nested classes.
         */
        public int ad_interval ;
    }

    public static class GiveUpReward
    {
        public int delay_close;
        public int force_ad_video_interval;
    }

    public static class Risk
    {
        public boolean force_quit;
    }

    public static class StoreReviewStatus
    {
        /**
         * Separate from the channel field in UserInfo; nothing here keeps the two values equal.
         */
        public String channel;
        public boolean review;
        public String version;
    }


    public static class UserInfo
    {
        public String channel;
        public boolean is_first_install;
        /**
         * A long, so ids beyond the int range fit.
         */
        public long mid;
    }






}
