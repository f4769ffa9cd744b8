/*
 * Sends the session mid, the caller's task id and a numeric withdraw id to the lottery draw
 * endpoint, and types the reply as LotteryBean, the same type LotteryInfoTask uses.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.LotteryBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class LotteryDrawTask extends JSONHttpTask<LotteryBean> {
    public LotteryDrawTask(String taskId, long withdrawId, NetCallback<LotteryBean> callback) {
        super(ApiConfig.Urls.LOTTERY_DRAW, callback);
        addParams("mid", UserSession.getMid());
        addParams("task_id", taskId);
        addParams("withdraw_id", withdrawId);
    }
}
