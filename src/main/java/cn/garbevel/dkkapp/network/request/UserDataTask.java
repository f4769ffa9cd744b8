/*
 * Builds the user data request for the current user by sending only the session mid, and hands the
 * reply, typed as UserDataBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.UserDataBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class UserDataTask extends JSONHttpTask<UserDataBean> {
    public UserDataTask(NetCallback<UserDataBean> callback) {
        super(ApiConfig.Urls.USER_DATA, callback);
        addParams("mid", UserSession.getMid());
    }
}
