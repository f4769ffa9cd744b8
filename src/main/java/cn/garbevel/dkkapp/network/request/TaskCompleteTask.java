/*
 * Reports a finished task by sending the session mid, the caller's task id and ecpm, and the ad id
 * and trans id from the ad, then hands the FinishTaskBean reply to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.FinishTaskBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class TaskCompleteTask extends JSONHttpTask<FinishTaskBean> {
    public TaskCompleteTask(String taskId, double ecpm, String adId, String transId, NetCallback<FinishTaskBean> callback) {
        super(ApiConfig.Urls.FINISH_TASK, callback);
        addParams("mid", UserSession.getMid());
        addParams("task_id", taskId);
        addParams("ecpm", ecpm);
        addParams("ad_id", adId);
        addParams("trans_id", transId);
    }
}
