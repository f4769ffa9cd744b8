/*
 * Builds the task list request for the current user by sending only the session mid, and hands the
 * reply, typed as TaskListBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.TaskListBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class TaskListTask extends JSONHttpTask<TaskListBean> {
    public TaskListTask(NetCallback<TaskListBean> callback) {
        super(ApiConfig.Urls.TASK_LIST, callback);
        addParams("mid", UserSession.getMid());
    }
}
