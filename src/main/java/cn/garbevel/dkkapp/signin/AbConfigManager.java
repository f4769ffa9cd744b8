/*
 * Fetches the channel A/B configuration with TaskApi.channelAb and copies its fields into
 * AbConfigReader, which acts as a shared key-value store. loadAbConfig first writes two defaults
 * and then starts the request. On success, applyAbData writes the response values before the
 * caller's callback receives the bean. On error, only the callback's onFail runs. The instance is
 * a lazily created singleton, and the public loading flag is shared with any code that reads it.
 */
package cn.garbevel.dkkapp.signin;

import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.api.TaskApi;
import cn.garbevel.dkkapp.discover.bean.ChannelAbBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.common.base.NetCallback;
import cn.talmevo.common.stat.AdEventLogger;
import cn.talmevo.third.xlog.xLog;

import lib.base.data.config.AbConfigReader;

public class AbConfigManager {
    // 单例实例
    private static volatile AbConfigManager instance;
    /**
     * The private constructor makes getInstance the only way to obtain an instance.
     */
    private AbConfigManager() {}
    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the volatile field guarantees that other threads see a fully built object.
     */
    public static AbConfigManager getInstance() {
        if (instance == null) {
            synchronized (AbConfigManager.class) {
                if (instance == null) {
                    instance = new AbConfigManager();
                }
            }
        }
        return instance;
    }
    /**
     * Becomes true at the start of applyAbData; a failed request sets it back to false.
     */
    public boolean loading = false;

    // 加载
    public void loadAbConfig(AbConfigCallback callback) {

        // These defaults are written before the request. They stay in effect if the request fails
        // or the response has no give_up_reward, and are otherwise overwritten at the
        // base_force_count and base_close_time puts below.
        AbConfigReader.put("base_force_count",-1);
        AbConfigReader.put("base_close_time",3);
        // The callback must be non-null, because both paths call it without a check.
        TaskApi.channelAb(new NetCallback<ChannelAbBean>() {
            @Override
            public void onSuccess(ChannelAbBean channelAbBean) {
                // Values are stored before the caller is told, so AbConfigReader already holds
                // them inside onSuccess. applyAbData catches its own exceptions, so onSuccess
                // still runs after a partial parse.
                applyAbData(channelAbBean);
                callback.onSuccess(channelAbBean);
            }

            @Override
            public void onError(String errorMsg) {
                // The caller is notified first, then loading is reset.
                callback.onFail(errorMsg);
                loading = false;
            }
        });
    }

    /**
     * 入库
     */
    private void applyAbData( ChannelAbBean channelAbBean) {
        // Any exception is caught, including a null bean or a null data field. Keys written before
        // the failure stay in AbConfigReader.
        try {
            loading = true;
            // The review value is logged only when both sys_config and store_review_status are
            // present.
            if (channelAbBean.data.sys_config != null
                && channelAbBean.data.sys_config.store_review_status != null) {
                xLog.e(
                    "devuser",
                    " .initAbData   review  = "
                    + channelAbBean.data.sys_config.store_review_status.review
                );
            }
            if (channelAbBean.data.sys_config != null) {
                if (channelAbBean.data.sys_config.store_review_status != null) {
                    // The ad switch is the inverse of the review flag: review true stores
                    // base_is_open_ad false.
                    AbConfigReader.put(
                        "base_is_open_ad", !channelAbBean.data.sys_config.store_review_status.review
                    );
                }
                // Each sub-object is checked on its own, so a missing one leaves its keys at
                // whatever they held before.
                if (channelAbBean.data.sys_config.ads != null) {
                    AbConfigReader.put("base_is_feed_ad", channelAbBean.data.sys_config.ads.pop_window_feed_ad);
                    AbConfigReader.put("base_show_insert_ad", channelAbBean.data.sys_config.ads.pop_window_half);
                    AbConfigReader.put("base_reward_show_interval", channelAbBean.data.sys_config.ads.ad_interval);
                }

                if (channelAbBean.data.sys_config.give_up_reward != null) {
                    AbConfigReader.put(
                        "base_force_count",
                        channelAbBean.data.sys_config.give_up_reward.force_ad_video_interval
                    );
                    AbConfigReader.put("base_close_time", channelAbBean.data.sys_config.give_up_reward.delay_close);
                }
            }

            if (channelAbBean.data.ad_config != null) {
                if (channelAbBean.data.ad_config.chuan_shan_jia != null) {
                    // The ad unit IDs from chuan_shan_jia are copied unchanged under the gromor_*
                    // keys.
                    AbConfigReader.put("gromor_open_id", channelAbBean.data.ad_config.chuan_shan_jia.open_ad_id);
                    AbConfigReader.put("gromor_reward_id", channelAbBean.data.ad_config.chuan_shan_jia.advideo_id);
                    AbConfigReader.put("gromor_insert_id", channelAbBean.data.ad_config.chuan_shan_jia.insert_screen_id);
                    AbConfigReader.put("gromor_feed_id", channelAbBean.data.ad_config.chuan_shan_jia.feed_ad_id);
                    AbConfigReader.put("gromor_banner_id", channelAbBean.data.ad_config.chuan_shan_jia.banner_id);
                }
            }
            // The first-install flag and the user's mid come from user_info and are stored only
            // when it is present.
            if (channelAbBean.data.user_info != null) {
                AbConfigReader.put("mk_is_new_user", channelAbBean.data.user_info.is_first_install);
                AbConfigReader.put("userinfo_mid_l", channelAbBean.data.user_info.mid);
            }
        } catch (Exception e) {
            xLog.d("devuser", "eeee" + e.toString());
            // The parse failure is reported as a config_parse_err event carrying the exception
            // text and the current user mid.
            AdEventLogger.log(XngApplication.getContext(), "config_parse_err", "parse_" + e.toString(), String.valueOf(UserSession.getMid()));
            e.printStackTrace();
        }
    }

    // 回调接口：通知调用者配置结果
    public interface AbConfigCallback {
        /**
         * Receives the response bean after its values have been applied.
         */
        void onSuccess(ChannelAbBean abBean);
        /**
         * Receives the message passed to NetCallback.onError.
         */
        void onFail(String error);
    }
}
