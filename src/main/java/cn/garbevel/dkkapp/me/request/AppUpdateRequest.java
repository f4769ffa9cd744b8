/*
 * Builds the upgrade check for the sysUpgrade endpoint, sending the installed version code as
 * version_code so the reply can say whether a newer one exists.
 */
package cn.garbevel.dkkapp.me.request;

import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.me.bean.AppUpdateBean;
import cn.garbevel.dkkapp.url.ServerUrls;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

/**
 * Asks whether a newer version than the installed one is out.
 */
public class AppUpdateRequest extends JSONHttpTask<AppUpdateBean> {
    public AppUpdateRequest(NetCallback<AppUpdateBean> callback) {
        super(ServerUrls.ApiEndpoints.sysUpgrade, callback);
        addParams("version_code", XngApplication.getVersionCode());
    }
}
