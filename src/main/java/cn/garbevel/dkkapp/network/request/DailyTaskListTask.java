/*
 * Builds the daily task list request for the current user by sending the session mid, and hands
 * the reply, typed as DailyTaskBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.DailyTaskBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class DailyTaskListTask extends JSONHttpTask<DailyTaskBean> {
    public DailyTaskListTask(NetCallback<DailyTaskBean> callback) {
        super(ApiConfig.Urls.DAILY_TASK, callback);
        addParams("mid", UserSession.getMid());
    }
}
