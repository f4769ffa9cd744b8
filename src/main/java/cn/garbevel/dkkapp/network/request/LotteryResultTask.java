/*
 * Asks the lottery result endpoint about one withdraw id for the session mid, and types the reply
 * as LotteryResultBean, separate from the LotteryBean used elsewhere.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.LotteryResultBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class LotteryResultTask extends JSONHttpTask<LotteryResultBean> {
    public LotteryResultTask(long withdrawId, NetCallback<LotteryResultBean> callback) {
        super(ApiConfig.Urls.LOTTERY_RESULT, callback);
        addParams("mid", UserSession.getMid());
        addParams("withdraw_id", withdrawId);
    }
}
