/*
 * Requests the gold withdraw result for the current user by sending only the session mid, with no
 * token, and types the reply as WithDrawGoldResultBean.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.WithDrawGoldResultBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class WithDrawGoldResultTask extends JSONHttpTask<WithDrawGoldResultBean> {
    public WithDrawGoldResultTask(NetCallback<WithDrawGoldResultBean> callback) {
        super(ApiConfig.Urls.WITHDRAW_GOLD_RESULT, callback);
        addParams("mid", UserSession.getMid());
    }
}
