/*
 * Static facade that forwards each call to the singleton RewardSDK.INSTANCE, passing arguments and
 * callbacks through unchanged and returning whatever RewardSDK returns. Its only logic of its own
 * is getPangrowthSDKVersion, which returns a fixed string. Queries such as task status, notice
 * info and current reward return nothing here; their results go to the callback passed in.
 * Register and unregister methods come in pairs, and the unregister calls take no argument, so
 * they never name which listener to drop.
 */
package com.bytedance.pangrowthsdk;

import android.content.Context;

import com.bytedance.pangrowth.reward.api.IRewardInitCallback;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.ug.sdk.luckycat.api.callback.ICommonListenerCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedDialogCallback;

import org.json.JSONObject;

public class PangrowthSDK {

    /**
     * Returned as-is by getPangrowthSDKVersion; nothing in this class reassigns it.
     */
    private static String VERSION = "2.8.0.2";

    private static String TAG = "PangrowthSDK";

    public static PangrowthAccount getAccount() {
        return RewardSDK.INSTANCE.getAccount();
    }


    public static void tryShowRedPacket(Context context, IRedDialogCallback iRedDialogCallback) {
        RewardSDK.INSTANCE.tryShowRedPacket(context, iRedDialogCallback);
    }

    public static IPangrowthTaskTabFragment getFragment() {
        return RewardSDK.INSTANCE.getTaskTabFragment();
    }

    public static void getMultiTimeTaskProgress(String taskKey, IMultiTimeTaskCallback callback) {
        RewardSDK.INSTANCE.getMultiTimeTaskProgress(taskKey, callback);
    }

    public static void getOneTimeTaskStatus(String taskKey, IOneTimeTaskCallback callback) {
        RewardSDK.INSTANCE.getOneTimeTaskStatus(taskKey, callback);
    }


    /**
     * Delegates to RewardSDK.init, so the public name here differs from the underlying one; the
     * arguments keep their order.
     */
    public static void initEmpower(RewardConfig config, Context context, IRewardInitCallback iRewardInitCallback) {
        RewardSDK.INSTANCE.init(config, context, iRewardInitCallback);
    }

    /**
     * Passes the caller's did string through to RewardSDK without checking it.
     */
    public static void initTTWebView(Context context, String did) {
        RewardSDK.INSTANCE.initTTWebView(context, did);
    }

    /**
     * Returns RewardSDK's answer unchanged; this class keeps no state to decide it.
     */
    public static boolean needInitTTWebViewIndependent(Context context) {
        return RewardSDK.INSTANCE.needInitTTWebViewIndependent(context);
    }

    public static void queryNoticeInfo(IGetNoticeInfoCallback iGetNoticeInfoCallback) {
        RewardSDK.INSTANCE.queryNoticeInfo(iGetNoticeInfoCallback);
    }

    public static void registerCommonListener(ICommonListenerCallback iCommonListenerCallback) {
        RewardSDK.INSTANCE.registerCommonListener(iCommonListenerCallback);
    }

    public static void registerCpmListener(ICpmCallback iCpmCallback) {
        RewardSDK.INSTANCE.registerCpmListener(iCpmCallback);
    }

    public static void registerRewardQueryListener(IRewardChangeListener iRewardChangeListener) {
        RewardSDK.INSTANCE.registerRewardQueryListener(iRewardChangeListener);
    }

    public static void requestCommon(String url, JSONObject jsonObject, IRequestCommonCallback iRequestCommonCallback) {
        RewardSDK.INSTANCE.requestCommon(url, jsonObject, iRequestCommonCallback);
    }

    /**
     * The spelling differs from the delegated unregisterCpmListener, and no listener argument is
     * taken.
     */
    public static void unRegisterCpmListener() {
        RewardSDK.INSTANCE.unregisterCpmListener();
    }

    public static void unregisterCommonListener() {
        RewardSDK.INSTANCE.unregisterCommonListener();
    }

    public static void unregisterRewardQueryListener() {
        RewardSDK.INSTANCE.unregisterRewardQueryListener();
    }

    /**
     * Still forwards to RewardSDK.updateAccount despite the deprecation mark.
     */
    @Deprecated
    public static void updateAccount(PangrowthAccount pangrowthAccount) {
        RewardSDK.INSTANCE.updateAccount(pangrowthAccount);
    }

    /**
     * Overloaded below with a trailing amount argument; this form passes no amount.
     */
    public static void updateOneTimeTaskDone(String taskKey, boolean allowToast, IUpdateOneTimeTaskCallback iUpdateOneTimeTaskCallback) {
        RewardSDK.INSTANCE.updateOneTimeTaskDone(taskKey, allowToast, iUpdateOneTimeTaskCallback);
    }

    public static void updateOneTimeTaskDoneByExtra(String taskKey, boolean allowToast, TaskExtra taskExtra, IUpdateOneTimeTaskCallback iUpdateOneTimeTaskCallback) {
        RewardSDK.INSTANCE.updateOneTimeTaskDoneByExtra(taskKey, allowToast, taskExtra, iUpdateOneTimeTaskCallback);
    }

    /**
     * progress is forwarded as given, with no range check in this class.
     */
    public static void updateTaskProgress(String taskKey, boolean allowToast, int progress,  IUpdateMultiTimeTaskCallback iUpdateMultiTimeTaskCallback) {
        RewardSDK.INSTANCE.updateTaskProgress(taskKey, allowToast, progress, iUpdateMultiTimeTaskCallback);
    }

    /**
     * Same as updateTaskProgress but with a TaskExtra; here the count is named num.
     */
    public static void updateTaskProgressByExtra(String taskKey, boolean allowToast, int num, TaskExtra taskExtra, IUpdateMultiTimeTaskCallback iUpdateMultiTimeTaskCallback) {
        RewardSDK.INSTANCE.updateTaskProgressByExtra(taskKey, allowToast, num, taskExtra, iUpdateMultiTimeTaskCallback);
    }

    /**
     * Same target as the three-argument overload, but amount is appended as the last argument to
     * RewardSDK.
     */
    public static void updateOneTimeTaskDone(String taskKey, boolean allowToast, IUpdateOneTimeTaskCallback iUpdateOneTimeTaskCallback, int amount) {
        RewardSDK.INSTANCE.updateOneTimeTaskDone(taskKey, allowToast, iUpdateOneTimeTaskCallback, amount);
    }

    public static void queryCurrentReward(IGetRewardOneTimeCallback iGetRewardOneTimeCallback){
        RewardSDK.INSTANCE.queryCurrentReward(iGetRewardOneTimeCallback);
    }

    public static String getPangrowthSDKVersion(){
        return VERSION;
    }



}
