/*
 * Requests gold withdraw info for the current user by sending both the mid and the token from
 * UserSession, and types the reply as GoldWithInfoBean for the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.GoldWithInfoBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class GoldWithInfoTask extends JSONHttpTask<GoldWithInfoBean> {
    public GoldWithInfoTask(NetCallback<GoldWithInfoBean> callback) {
        super(ApiConfig.Urls.GOLD_WITHDRAW_INFO, callback);
        addParams("mid", UserSession.getMid());
        addParams("token", UserSession.getToken());
    }
}
