/*
 * Builds the withdraw home request for the current user by sending only the session mid, and hands
 * the reply, typed as WithDrawHomeBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class WithDrawHomeTask extends JSONHttpTask<WithDrawHomeBean> {
    public WithDrawHomeTask(NetCallback<WithDrawHomeBean> callback) {
        super(ApiConfig.Urls.WITHDRAW_HOME, callback);
        addParams("mid", UserSession.getMid());
    }
}
