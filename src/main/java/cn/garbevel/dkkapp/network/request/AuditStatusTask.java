/*
 * Builds a request to the audit-status endpoint with no parameters, not even a user id, and hands
 * the reply, typed as AuditStatusBean, to the callback.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.AuditStatusBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class AuditStatusTask extends JSONHttpTask<AuditStatusBean> {
    public AuditStatusTask(NetCallback<AuditStatusBean> callback) {
        super(ApiConfig.Urls.AUDIT_STATUS, callback);
    }
}
