/*
 * Sends the session mid and token to the gold-red endpoint together with the caller's ad id, trans
 * id and ecpm as a double, and hands the reply, typed as GoldRedBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.GoldRedBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class GoldRedTask extends JSONHttpTask<GoldRedBean> {
    public GoldRedTask(String adId, String transId, double ecpm, NetCallback<GoldRedBean> callback) {
        super(ApiConfig.Urls.GOLD_RED, callback);
        addParams("mid", UserSession.getMid());
        addParams("token", UserSession.getToken());
        addParams("ad_id", adId);
        addParams("trans_id", transId);
        addParams("ecpm", ecpm);
    }
}
