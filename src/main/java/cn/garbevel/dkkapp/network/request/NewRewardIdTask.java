/*
 * Sends the session mid with the caller's gromore_ad_id, ad id and ecpm to the new-reward-id
 * endpoint, and types the reply as NewRewardIdBean for the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.NewRewardIdBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class NewRewardIdTask extends JSONHttpTask<NewRewardIdBean> {
    public NewRewardIdTask(String gromoreAdId, String adId, double ecpm, NetCallback<NewRewardIdBean> callback) {
        super(ApiConfig.Urls.NEW_REWARD_ID, callback);
        addParams("mid", UserSession.getMid());
        addParams("gromore_ad_id", gromoreAdId);
        addParams("ad_id", adId);
        addParams("ecpm", ecpm);
    }
}
