/*
 * Asks the withdraw result endpoint about one withdraw item id for the session mid, and hands the
 * reply, typed as WithDrawResultBean, to the given callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.WithDrawResultBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class WithDrawResultTask extends JSONHttpTask<WithDrawResultBean> {
    public WithDrawResultTask(long withdrawItemId, NetCallback<WithDrawResultBean> callback) {
        super(ApiConfig.Urls.WITHDRAW_RESULT, callback);
        addParams("mid", UserSession.getMid());
        addParams("withdraw_item_id", withdrawItemId);
    }
}
