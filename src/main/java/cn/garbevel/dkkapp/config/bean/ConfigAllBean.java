/*
 * Holds the reply to the configuration request. NetResultBase supplies the success state, and
 * data, detail and msg carry the payload and text. ConfigManager reads the nested ConfigBean only
 * when isSuccess() is true and getData() is non-null. It then copies the new-user flag, the
 * recommend flag and the sign host list from it into app-wide state.
 */
package cn.garbevel.dkkapp.config.bean;

import cn.talmevo.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class ConfigAllBean extends NetResultBase {

    /**
     * Null when the reply carries no payload; ConfigManager then applies no settings but still
     * passes this object on to its caller.
     */
    private ConfigBean data;
    /**
     * Kept apart from msg; ConfigManager reads neither field, so only the receiving caller uses
     * them.
     */
    private String detail;
    private String msg;

    public ConfigBean getData() {
        return data;
    }

    public void setData(ConfigBean data) {
        this.data = data;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Implements Serializable so the payload can be stored or sent on its own; for that to
     * succeed, sign_hosts must hold a list type that is itself serializable.
     */
    public static class ConfigBean implements Serializable{

        boolean is_new_user;
        boolean jian_enabled;
        boolean live_enabled;
        boolean show_recommend_info;

        /**
         * Handed to ConfigManager.applySignHosts, which passes the list on to the network library
         * only when it is not empty.
         */
        List<String> sign_hosts;

        public List<String> getSign_hosts() {
            return sign_hosts;
        }

        public boolean isIs_new_user() {
            return is_new_user;
        }

        public boolean isJian_enabled() {
            return jian_enabled;
        }

        public boolean isLive_enabled() {
            return live_enabled;
        }

        public boolean isShow_recommend_info() {
            return show_recommend_info;
        }

        public void setIs_new_user(boolean is_new_user) {
            this.is_new_user = is_new_user;
        }

        public void setJian_enabled(boolean jian_enabled) {
            this.jian_enabled = jian_enabled;
        }

        public void setLive_enabled(boolean live_enabled) {
            this.live_enabled = live_enabled;
        }

        public void setShow_recommend_info(boolean show_recommend_info) {
            this.show_recommend_info = show_recommend_info;
        }

        public void setSign_hosts(List<String> sign_hosts) {
            this.sign_hosts = sign_hosts;
        }
    }
}
