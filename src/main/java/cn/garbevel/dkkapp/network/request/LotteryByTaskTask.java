/*
 * Sends the session mid and the caller's task id to the lottery-by-task endpoint, and shares the
 * LotteryBean reply type with LotteryDrawTask and LotteryInfoTask.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.LotteryBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class LotteryByTaskTask extends JSONHttpTask<LotteryBean> {
    public LotteryByTaskTask(String taskId, NetCallback<LotteryBean> callback) {
        super(ApiConfig.Urls.LOTTERY_BY_TASK, callback);
        addParams("mid", UserSession.getMid());
        addParams("task_id", taskId);
    }
}
