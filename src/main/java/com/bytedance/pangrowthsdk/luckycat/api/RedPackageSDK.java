/*
 * Static entry point for red-packet features that delegates to the LuckyCat partner SDK when it is
 * present and falls back when it is not. Most methods first ask SDKIncludeUtils whether
 * LuckyCatToBSDK is on the classpath. If it is absent they log an error and return a neutral
 * value: -1, false, an empty fragment or a plain view. init stores the Application and config for
 * getContext and getConfig and passes them to RedPackageManager. login and the red dot listeners
 * go straight to RedPackageManager without the presence check, and the init flags are only relayed
 * to PangrowthInitState.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.pangle.wrapper.PluginFragmentActivityWrapper;
import com.bytedance.pangrowth.ttnet.SecManager;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IRedLoginCallback;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.pangrowthsdk.luckycat.impl.pendant.PangrowthRedView;
import com.bytedance.pangrowthsdk.luckycat.impl.pendant.RedViewImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.LogServiceHolder;
import com.bytedance.pangrowthsdk.luckycat.repackage.SDKLogUtils;
import com.bytedance.pangrowthsdk.luckycat.repackage.PangrowthInitState;
import com.bytedance.pangrowthsdk.luckycat.repackage.TaskTabFragmentWrapper;
import com.bytedance.pangrowthsdk.luckycat.repackage.EmptyTaskTabFragment;
import com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBRedDotConfig;
import com.bytedance.ug.sdk.pandant.view.PendantViewSDK;

import java.util.Map;

import org.json.JSONObject;

public class RedPackageSDK {

    private static final String TAG = "RedPackageSDK";

    /**
     * Set only by init; null until then.
     */
    private static Application sContext;

    /**
     * Set only by init; getConfig returns null before it.
     */
    private static RedPackageConfig sConfig;


    /**
     * SecManager.report with "login" runs whether or not LuckyCat is present.
     */
    public static void applyAccount(PangrowthAccount pangrowthAccount) {
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            RedPackageManager.getInstance().applyAccount(pangrowthAccount);
        }else {
            SDKLogUtils.logError(TAG,"applyAccount error");
        }
        SecManager.report(null,null,"login");
    }

    /**
     * A PluginFragmentActivityWrapper is unwrapped to its mOriginActivity when that is non-null,
     * so the view is built on the underlying activity. Otherwise the given context is used.
     */
    public static IRedPackagePendantView createPendantView(Context context, String scene) {
        Context inner = context;
        if (inner instanceof PluginFragmentActivityWrapper) {
            FragmentActivity activity = ((PluginFragmentActivityWrapper) inner).mOriginActivity;
            if (null != activity) {
                inner = activity;
            }
        }
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            // Only the LuckyCat view is loaded with the scene; the RedViewImpl fallback gets no
            // scene.
            PangrowthRedView redView = new PangrowthRedView(inner);
            redView.load(scene);
            return redView;
        }else {
            return new RedViewImpl(inner);
        }
    }

    public static int getArticleNotifyDuration() {
        // -1 is what callers receive when LuckyCat is absent.
        int articleNotifyDuration = -1;
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            articleNotifyDuration = PendantViewSDK.getArticleNotifyDuration();
        }else {
            SDKLogUtils.logError(TAG,"getArticleNotifyDuration error");
        }
        return articleNotifyDuration;
    }

    public static RedPackageConfig getConfig() {
        return sConfig;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Each call builds a new wrapper or empty fragment; none is cached.
     */
    public static IPangrowthTaskTabFragment getFragment() {
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            return new TaskTabFragmentWrapper(LuckyCatToBSDK.getTaskTabFragment());
        }else {
            SDKLogUtils.logError(TAG," getFragment error");
            return new EmptyTaskTabFragment();
        }

    }

    public static boolean getIsPangrowthInitInnerDp(){
        return PangrowthInitState.getInstance().isInnerDpInitSuccess();
    }

    public static int getVideoNotifyDuration() {
        // -1 is what callers receive when LuckyCat is absent.
        int videoNotifyDuration = -1;
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            videoNotifyDuration = PendantViewSDK.getVideoNotifyDuration();
        }else {
            SDKLogUtils.logError(TAG,"getVideoNotifyDuration error");
        }
        return videoNotifyDuration;

    }

    /**
     * Must run before getContext or getConfig return non-null values. The static fields are set
     * before RedPackageManager.init receives them.
     */
    public static void init(Application context,RedPackageConfig config) {
        sConfig = config;
        sContext = context;
        RedPackageManager.getInstance().init(sContext,sConfig);
        
    }

    public static boolean isInitEmpower() {
        return PangrowthInitState.getInstance().isInitEmpower();
    }


    public static boolean isTaskDone() {
        // false is returned when LuckyCat is absent.
        boolean isTaskDone = false;
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            isTaskDone = PendantViewSDK.isTaskDone();
        }else {
            SDKLogUtils.logError(TAG,"isTaskDone error");
        }
        return isTaskDone;
    }

    /**
     * No LuckyCat presence check here; the call relies on RedPackageManager already providing a
     * login service.
     */
    public static void login(Context context, Map<String, String> params, IRedLoginCallback callback) {
        RedPackageManager.getInstance().getLoginService().login(context, params, callback);
    }

    /**
     * isNewUser is forwarded only on success. A failed refresh always reports false to
     * onAccountRefreshIsNewUser.
     */
    public static void onAccountRefresh(boolean isSuccess,boolean isNewUser) {
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            LuckyCatToBSDK.onAccountRefresh(isSuccess);
            if (isSuccess) {
                LuckyCatToBSDK.onAccountRefreshIsNewUser(isNewUser);
            } else {
                LuckyCatToBSDK.onAccountRefreshIsNewUser(false);
            }
        }else {
            SDKLogUtils.logError(TAG,"onAccountRefresh error");
        }
    }

    /**
     * Uses the static LogServiceHolder.logService directly, with no null check in this method.
     */
    public static void onEventV3(String event, JSONObject data) {
        LogServiceHolder.logService.onEventV3(event,data);
    }

    /**
     * The "init_outer" report to SecManager runs even when LuckyCat is absent.
     */
    public static void onLuckyCatConfigUpdate(String config, String response) {
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            LuckyCatToBSDK.onConfigUpdate(config, response);
        }else {
            SDKLogUtils.logError(TAG,"onLuckyCatConfigUpdate error");
        }
        SecManager.report(config, response, "init_outer");
    }

    public static void registerRedDotListener(ILuckyCatToBRedDotConfig listener) {
        RedPackageManager.getInstance().registerRedDotListener(listener);
    }

    public static void setInitEmpower(boolean initEmpower){
        PangrowthInitState.getInstance().setInitEmpower(initEmpower);
    }

    public static void setInnerDpInitSuccess(boolean success){
        PangrowthInitState.getInstance().setInnerDpInitSuccess(success);
    }

    public static void start(String scene) {
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            PendantViewSDK.start(scene);
        }else {
            SDKLogUtils.logError(TAG,"start error");
        }
    }

    public static void stop(String scene) {
        if(SDKIncludeUtils.getPartnerLuckycatStatus()==SDKIncludeStatus.INCLUDE_STATUS) {
            PendantViewSDK.stop(scene);
        }else {
            SDKLogUtils.logError(TAG,"stop error");
        }
    }

    public static void unregisterRedDotListener(ILuckyCatToBRedDotConfig listener) {
        RedPackageManager.getInstance().unregisterRedDotListener(listener);
    }

    /**
     * Fixed string, separate from the version PangrowthSDK returns.
     */
    public static String getVersionName(){
        return "1";
    }




}
