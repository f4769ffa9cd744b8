/* Stand-in for the reward SDK's host-facing entry (closed SDK): it keeps its config and the account
 * state it is told; its task tab is a plain fragment. */
package com.bytedance.ug.product.luckycat.api;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfig;
import com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfigManager;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

public class LuckyCatToBSDK {
    public static LuckyCatToBConfig config;
    public static Boolean newUser;
    public static String lastConfigUpdate;
    public static boolean goldPendant = true;

    public static void init(Application application, LuckyCatToBConfig toBConfig) { config = toBConfig; }
    public static void onAccountRefresh(boolean success) { LuckyCatToBConfigManager.getInstance().login = success; }
    public static void onAccountRefreshIsNewUser(boolean isNewUser) { newUser = isNewUser; }
    public static void onConfigUpdate(String configJson, String response) { lastConfigUpdate = configJson; }
    public static boolean getIsGoldPendant() { return goldPendant; }
    public static TaskTab getTaskTabFragment() { return new TaskTab(); }

    /** The SDK's task page and the host's tab calls. */
    public static class TaskTab {
        public final Fragment fragment = new Fragment();
        public ITaskTabCallback callback;
        public String state = "created";

        public Fragment getFragment() { return fragment; }
        public void onTabVisible() { state = "visible"; }
        public void onTabRefresh() { state = "refreshed"; }
        public void onTabInvisible() { state = "invisible"; }
        public void setTaskTabCallback(ITaskTabCallback c) { callback = c; }
    }
}
