/*
 * Requests the lottery info for the current user by sending only the session mid, without a token,
 * and types the reply as LotteryBean.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.LotteryBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class LotteryInfoTask extends JSONHttpTask<LotteryBean> {
    public LotteryInfoTask(NetCallback<LotteryBean> callback) {
        super(ApiConfig.Urls.LOTTERY_INFO, callback);
        addParams("mid", UserSession.getMid());
    }
}
