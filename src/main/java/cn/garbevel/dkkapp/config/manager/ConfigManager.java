/*
 * Fetches the remote configuration and applies it before the caller sees the result. getConfig
 * posts a ConfigRequest whose callback checks for a successful reply with data. It then writes the
 * new-user flag into CollectGlobals and, unless a local "recommendshowconfig" entry exists, stores
 * the recommend flag in the static showRecommendInfo field. It also pushes the sign hosts to
 * NetLibary through applySignHosts. Success and failure are both forwarded to the caller's
 * callback, which may be null.
 */
package cn.garbevel.dkkapp.config.manager;

import lib.base.data.config.AbConfigReader;
import cn.garbevel.dkkapp.config.bean.ConfigAllBean;
import cn.garbevel.dkkapp.config.request.ConfigRequest;
import cn.talmevo.common.utils.Util;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;
import cn.xngapp.lib.collect.CollectGlobals;

import java.util.List;

public class ConfigManager {

    public static void getConfig(final NetCallback<ConfigAllBean> netCallback) {

        new ConfigRequest(new NetCallback<ConfigAllBean>() {
            @Override
            public void onSuccess(ConfigAllBean configAllBean) {

                // Both checks guard the three writes below; a reply that fails either one leaves
                // all existing global state unchanged.
                if (configAllBean.isSuccess() && configAllBean.getData() != null) {

                    // Stored as the text "true" or "false", because the boolean is turned into a
                    // String before assignment.
                    CollectGlobals.isNewUser = String.valueOf(configAllBean.getData().isIs_new_user());

                    // A locally configured "recommendshowconfig" entry takes precedence, so the
                    // server value is ignored whenever that entry exists.
                    if (!AbConfigReader.contains("recommendshowconfig")) {
                        setShowRecommendInfo(configAllBean.getData().isShow_recommend_info());
                    }

                    //动态加入签名host
                    applySignHosts(configAllBean.getData().getSign_hosts());

                }

                // Runs even when isSuccess() is false or data is null, so the caller must check
                // the reply itself.
                if (netCallback != null) {
                    netCallback.onSuccess(configAllBean);
                }

            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {

                // Logged before forwarding, so the error is recorded even when the caller passed
                // no callback.
                xLog.e("ConfigManager", "getConfig" + errorMessage.getMessage());

                if (netCallback != null) {
                    netCallback.onFailure(task, errorMessage);
                }
            }
        }).runPost();

    }

    /**
     * Only a non-empty list reaches NetLibary; otherwise setSignHost is not called and the library
     * keeps whatever sign hosts it already holds.
     */
    public static void applySignHosts(List<String> signHosts){
        if (!Util.isEmpty(signHosts)){
            NetLibary.getInstance().setSignHost(signHosts);
        }
    }

    /**
     * False until getConfig or another caller sets it; as a plain static field it lives only for
     * the current process.
     */
    private static boolean showRecommendInfo;

    public static boolean isShowRecommendInfo() {
        return showRecommendInfo;
    }

    public static void setShowRecommendInfo(boolean recommendInfo) {
        showRecommendInfo = recommendInfo;
    }

}
