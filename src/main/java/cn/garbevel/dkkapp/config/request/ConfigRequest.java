/*
 * Binds the allConfig endpoint to a JSON task whose reply is delivered as a ConfigAllBean to the
 * given callback; ConfigManager creates one and starts it with runPost.
 */
package cn.garbevel.dkkapp.config.request;

import cn.garbevel.dkkapp.url.ServerUrls;
import cn.garbevel.dkkapp.config.bean.ConfigAllBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class ConfigRequest extends JSONHttpTask<ConfigAllBean> {

    public ConfigRequest(NetCallback<ConfigAllBean> netCallback) {
        super(ServerUrls.ApiEndpoints.allConfig, netCallback);
    }

}
