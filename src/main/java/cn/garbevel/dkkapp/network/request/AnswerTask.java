/*
 * Builds a request to the answer endpoint that sends the current session's mid and hands the
 * reply, typed as AnswerBean, to the given callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.AnswerBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class AnswerTask extends JSONHttpTask<AnswerBean> {
    public AnswerTask(NetCallback<AnswerBean> callback) {
        super(ApiConfig.Urls.ANSWER, callback);
        addParams("mid", UserSession.getMid());
    }
}
