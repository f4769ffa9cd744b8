/*
 * Builds a request to the channel AB endpoint with no parameters and no user id, and hands the
 * reply, typed as ChannelAbBean, to the given callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.ChannelAbBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class ChannelAbTask extends JSONHttpTask<ChannelAbBean> {
    public ChannelAbTask(NetCallback<ChannelAbBean> callback) {
        super(ApiConfig.Urls.CHANNEL_AB, callback);
    }
}
