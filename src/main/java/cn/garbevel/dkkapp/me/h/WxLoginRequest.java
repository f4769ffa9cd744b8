/*
 * Builds the WeChat login request for the userLogin endpoint. The authorisation code and the
 * current mid are always sent, while the share date and QR extra info are sent only when they are
 * not null.
 */
package cn.garbevel.dkkapp.me.h;

import cn.garbevel.dkkapp.me.bean.WxLoginBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.url.ServerUrls;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

/**
 * Logs in with WeChat's authorisation code; the device's mid goes along so the account takes over
 * what the device has earned.
 */
public class WxLoginRequest extends JSONHttpTask<WxLoginBean> {
    public WxLoginRequest(String code, String shareDate, String qrExtraInfo, NetCallback<WxLoginBean> callback) {
        super(ServerUrls.ApiEndpoints.userLogin, callback);
        addParams("code", code);
        // The mid is read when the request is built, so before a login it is the device mid from
        // UserSession's fallback.
        addParams("mid", UserSession.getMid());
        if (shareDate != null) {
            addParams("share_date", shareDate);
        }
        if (qrExtraInfo != null) {
            addParams("qr_extra_info", qrExtraInfo);
        }
    }
}
