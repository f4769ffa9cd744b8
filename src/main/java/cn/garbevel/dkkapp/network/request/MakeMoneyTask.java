/*
 * Builds the make-money request for the current user by sending only the session mid, and hands
 * the reply, typed as MakeMoneyBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.MakeMoneyBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class MakeMoneyTask extends JSONHttpTask<MakeMoneyBean> {
    public MakeMoneyTask(NetCallback<MakeMoneyBean> callback) {
        super(ApiConfig.Urls.MAKE_MONEY, callback);
        addParams("mid", UserSession.getMid());
    }
}
