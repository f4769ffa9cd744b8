/*
 * Builds the home base request for the current user by sending only the session mid, and hands the
 * reply, typed as HomeBaseBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.HomeBaseBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class HomeBaseTask extends JSONHttpTask<HomeBaseBean> {
    public HomeBaseTask(NetCallback<HomeBaseBean> callback) {
        super(ApiConfig.Urls.HOME_BASE, callback);
        addParams("mid", UserSession.getMid());
    }
}
