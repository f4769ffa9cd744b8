/*
 * Reports one ecpm value for the current session's mid, and types the reply as the shared
 * NetResultBase rather than a bean made for this endpoint.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.common.base.NetResultBase;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class EcpmReportTask extends JSONHttpTask<NetResultBase> {
    public EcpmReportTask(double ecpm, NetCallback<NetResultBase> callback) {
        super(ApiConfig.Urls.ECPM_REPORT, callback);
        addParams("mid", UserSession.getMid());
        addParams("ecpm", ecpm);
    }
}
