/*
 * Requests one page of withdraw rewards for a mid that the caller passes in rather than one read
 * from UserSession, with the same fixed page size of 15 as WithRewardListTask.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class WithRewardUserTask extends JSONHttpTask<WithRewardBean> {
    public WithRewardUserTask(int pageNum, long mid, NetCallback<WithRewardBean> callback) {
        super(ApiConfig.Urls.USER_WITHDRAW_REWARDS, callback);
        addParams("mid", mid);
        addParams("page_num", pageNum);
        addParams("page_size", 15);
    }
}
