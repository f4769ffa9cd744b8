/*
 * Requests one page of withdraw rewards with no user id, so the result does not depend on the
 * session, and types the reply as WithRewardBean.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class WithRewardListTask extends JSONHttpTask<WithRewardBean> {
    public WithRewardListTask(int pageNum, NetCallback<WithRewardBean> callback) {
        super(ApiConfig.Urls.WITHDRAW_REWARDS, callback);
        addParams("page_num", pageNum);
        // Page size is fixed at 15, so page_num 2 covers entries 16 to 30 if pages count from one.
        addParams("page_size", 15);
    }
}
