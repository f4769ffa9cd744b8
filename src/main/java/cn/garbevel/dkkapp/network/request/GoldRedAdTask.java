/*
 * Requests gold red-packet info with the session mid and token, answered with the same GoldRedBean
 * that GoldRedTask uses.
 */
package cn.garbevel.dkkapp.network.request;

import cn.garbevel.dkkapp.config.ApiConfig;
import cn.garbevel.dkkapp.discover.bean.GoldRedBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;
import lib.base.data.config.AbConfigReader;

public class GoldRedAdTask extends JSONHttpTask<GoldRedBean> {
    public GoldRedAdTask(NetCallback<GoldRedBean> callback) {
        super(ApiConfig.Urls.GOLD_RED_INFO, callback);
        addParams("mid", UserSession.getMid());
        addParams("token", UserSession.getToken());
        // The caller does not supply the ecpm here: it is read from the AB config string under the
        // key video_ad_ecpm at construction, so it is sent as that string.
        addParams("ecpm", AbConfigReader.getString("video_ad_ecpm"));
    }
}
