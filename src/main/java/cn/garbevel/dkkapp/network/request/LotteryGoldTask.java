/*
 * Requests the lottery gold data for the current user by sending both the session mid and the
 * token, and hands the reply, typed as LotteryGoldBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.LotteryGoldBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class LotteryGoldTask extends JSONHttpTask<LotteryGoldBean> {
    public LotteryGoldTask(NetCallback<LotteryGoldBean> callback) {
        super(ApiConfig.Urls.LOTTERY_GOLD, callback);
        addParams("mid", UserSession.getMid());
        addParams("token", UserSession.getToken());
    }
}
