/*
 * Builds a request to the double-reward endpoint that carries the session mid plus the caller's
 * ecpm, ad id and trans id, answered with a DoubleBean.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.DoubleBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class DoubleRewardTask extends JSONHttpTask<DoubleBean> {
    public DoubleRewardTask(double ecpm, String adId, String transId, NetCallback<DoubleBean> callback) {
        super(ApiConfig.Urls.DOUBLE_REWARD, callback);
        // The mid is read from UserSession inside the constructor, so it reflects the session at
        // the moment the task is built.
        addParams("mid", UserSession.getMid());
        addParams("ecpm", ecpm);
        addParams("ad_id", adId);
        addParams("trans_id", transId);
    }
}
