/*
 * Requests the lottery red-packet data for the current user by sending the session mid and token,
 * and hands the reply, typed as LotteryRedBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.LotteryRedBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class LotteryRedTask extends JSONHttpTask<LotteryRedBean> {
    public LotteryRedTask(NetCallback<LotteryRedBean> callback) {
        super(ApiConfig.Urls.LOTTERY_RED, callback);
        addParams("mid", UserSession.getMid());
        addParams("token", UserSession.getToken());
    }
}
