/*
 * Holds the process-wide setup of the red package feature. init checks a RedPackageConfig, records
 * it and the application in PangrowthInitState, wraps the caller's account service and custom
 * functions, and hands a LuckyCatToBConfig built from them to LuckyCatToBSDK. Until init succeeds,
 * getLoginService and getPackageFunc return null; getRedConfig returns null until init accepts a
 * non-null config. applyAccount later pushes the signed-in user id into AppLog headers and
 * PangrowthInitState, and tells RedPackageSDK about the refresh. The class also keeps a lazily
 * built list of red dot listeners and primes each new one from LuckyCatSDK's cached red dot data.
 */
package com.bytedance.pangrowthsdk.luckycat.impl;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowth.ttnet.SecManager;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.luckycat.api.MonitorHelper;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.repackage.LogServiceHolder;
import com.bytedance.pangrowthsdk.luckycat.repackage.DefaultAccountService;
import com.bytedance.pangrowthsdk.luckycat.repackage.AccountServiceWrapper;
import com.bytedance.pangrowthsdk.luckycat.repackage.AccountConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.AdConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.AuthConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.KeyConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.NetworkConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.PermissionConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.RedDotConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.ShareConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.WebviewConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.SDKLogUtils;
import com.bytedance.pangrowthsdk.luckycat.repackage.ProcessUtils;
import com.bytedance.pangrowthsdk.luckycat.repackage.ContextInitializer;
import com.bytedance.pangrowthsdk.luckycat.repackage.PangrowthInitState;
import com.bytedance.pangrowthsdk.luckycat.repackage.AppConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.DefaultRedPackageFunc;
import com.bytedance.pangrowthsdk.luckycat.repackage.RedPackageFuncWrapper;
import com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBRedDotConfig;
import com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfig;
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK;
import com.bytedance.ug.sdk.luckycat.api.depend.ITTWebview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RedPackageManager {
    private static final String TAG = "REDPM";
    private static final String mLuckycatKey = "YOUR_LUCKYCAT_KEY";
    /**
     * Static flag guarding init. It is set only after the last step of a successful init, so every
     * early return leaves it false and a later init call runs the whole sequence again.
     */
    private static AtomicBoolean sHasInit = new AtomicBoolean(false);

    /**
     * Null until init accepts a non-null config; the static getRedConfig reads it through the
     * singleton.
     */
    private RedPackageConfig mRedConfig;
    /**
     * Set by initRedPackageFunc; PangrowthRedView reads it through getPackageFunc to find a
     * default pendant click handler.
     */
    private AbsRedPackageCustomFunc mPakcageFunction;
    private IAccountService mLoginService;
    /**
     * Created on the first registerRedDotListener call and null before it; it can hold the same
     * listener more than once.
     */
    private List<ILuckyCatToBRedDotConfig> mRedDotListeners;

    private IRedPackagePendantView mPendantView;

    private RedPackageManager() {

    }


    /**
     * The JVM creates INSTANCE when this holder class is first initialized, on the first
     * getInstance call, so the singleton is built lazily and once.
     */
    static class SingletonHolder {
        private static final RedPackageManager INSTANCE = new RedPackageManager();
    }

    public static RedPackageManager getInstance() {
        return RedPackageManager.SingletonHolder.INSTANCE;
    }

    public static RedPackageConfig getRedConfig() {
        // Logs true when no config is stored yet, then returns the stored config or null.
        SDKLogUtils.debug(TAG, "getRedConfig:" + (getInstance().mRedConfig == null));
        return getInstance().mRedConfig;
    }

    public AbsRedPackageCustomFunc getPackageFunc(){
        return mPakcageFunction;
    }

    /**
     * From init the argument has already been checked non-null, so the wrapper branch is taken
     * there; the default service covers only a null argument.
     */
    private void initLoginService(IAccountService accountService){
        if(accountService != null){
            mLoginService = new AccountServiceWrapper(accountService);
        }else{
            mLoginService = new DefaultAccountService();
        }
    }

    /**
     * Same shape as initLoginService: init rejects a config without a cat function earlier, so
     * from init the wrapper is always chosen.
     */
    private void initRedPackageFunc(RedPackageConfig redConfig) {
        if (redConfig != null && redConfig.getCatFunction() != null) {
            mPakcageFunction = new RedPackageFuncWrapper(redConfig.getCatFunction());
        }else{
            mPakcageFunction = new DefaultRedPackageFunc();
        }
    }


    /**
     * 获取luckycat配置
     */
    private LuckyCatToBConfig composeToBConfig() {
        // Needs mRedConfig to be non-null; without a webview config nothing is precreated. It must run after
        // initLoginService and initRedPackageFunc, because it captures mLoginService and
        // mPakcageFunction.
        return new LuckyCatToBConfig
                .Builder()
                .setAccountService(new AccountConfigImpl(mLoginService))
                .setADConfig(AdConfigImpl.INSTANCE)
                .setAppConfig(new AppConfigImpl(mPakcageFunction,mRedConfig.getPrivacyConfig()))
                .setAppLogConfig(LogServiceHolder.INSTANCE)
                .setAuthConfig(new AuthConfigImpl())
                .setKeyConfig(new KeyConfigImpl())
                .setNetworkConfig(new NetworkConfigImpl())
                .setPermissionConfig(new PermissionConfigImpl())
                .setRedDotConfig(new RedDotConfigImpl())
                .setShareConfig(new ShareConfigImpl())
                .setWebviewConfig(new WebviewConfigImpl(new ITTWebview() {},mRedConfig.getWebviewConfig() != null && mRedConfig.getWebviewConfig().isNeedPrecreate()))
                .setLuckyCatImageLoader(mRedConfig.getLuckycatImageLoader())
                .setDebug(mRedConfig.isDebug())
                .build();
    }

    public IAccountService getLoginService(){
        return mLoginService;
    }

    /**
     * A call after a successful init is ignored, new config included. Order matters: the config
     * and log service are stored before the SDK presence check so the start event can be logged,
     * and the login service and package functions are set before composeToBConfig reads them.
     */
    public void init(Application application, RedPackageConfig redConfig) {
        if (!sHasInit.get()) {
            if (redConfig == null) {
                SDKLogUtils.error(TAG, "init--->redConfig == null");
                return;
            }

            MonitorHelper.instance.init(redConfig);

            // The config is stored and saved before the luckycat presence check, so getRedConfig
            // returns it even when init stops at that check or at a later one.
            mRedConfig = redConfig;
            saveConfig(mRedConfig, application);
            LogServiceHolder.INSTANCE.setLogService(mRedConfig.getLogService());
            if (SDKIncludeUtils.getPartnerLuckycatStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
                SDKLogUtils.error(TAG, "not found luckycat sdk");
                return;
            }
            // The start event is sent before the cat function and account service are checked, so
            // a rejected config logs a start with no matching end event.
            LogServiceHolder.INSTANCE.onEventV3("pangrowth_red_package_init_start",null);
            if (redConfig.getCatFunction() == null || redConfig.getAccountService() == null) {
                SDKLogUtils.error(TAG, "init--->AbsRedPackageCustomTaskFunc == null || loginService==null");
                return;
            }

            // In a process whose name contains "miniapp", init returns here, after the config is
            // stored but before any SDK is initialized.
            if(isGameProcess()) return;

            if (mRedConfig.isDebug()) {
                SDKLogUtils.setLogLevel(Log.VERBOSE);
            }

            ContextInitializer.getInstance().init(application.getApplicationContext());
            initLoginService(redConfig.getAccountService());
            initRedPackageFunc(redConfig);
            LuckyCatToBSDK.init(application, composeToBConfig());

            // SecManager gets the app id from the config only after LuckyCatToBSDK has been
            // initialized.
            SecManager.init(application, redConfig.getmAppId());
            LogServiceHolder.INSTANCE.onEventV3("pangrowth_red_package_init_end", null);

            sHasInit.set(true);
        }
    }

    /**
     * For uid 42 the AppLog header map becomes external_uid="42". For a uid of zero or below,
     * AppLog.setHeaderInfo is not called at all. Exceptions thrown inside the try are printed and
     * swallowed.
     */
    protected void updateUidConfig(long uid) {
        if (isValidUserId(uid)) {
            try {
                HashMap<String, Object> map = new HashMap<>();
                //上传指定用户UserId
                if (getInstance().isValidUserId(uid)) {
                    map.put("external_uid", String.valueOf(uid));
                }
                AppLog.setHeaderInfo(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only strictly positive ids count as valid; the -1 that applyAccount uses for a null account
     * is invalid.
     */
    public boolean isValidUserId(long id) {
        return id > 0;
    }


    private void saveConfig(RedPackageConfig redConfig, Application application) {
        // The application is stored before the null check, so even a null config records it; the
        // inner DP flag is copied only from a non-null config.
        PangrowthInitState
                .getInstance().setApplication(application);
        if (redConfig != null) {
            PangrowthInitState
                    .getInstance().setPangrowthInnerInitDP(redConfig.isPangrowthInnerInitDP());
        }
    }


    /**
     * Does nothing unless the luckycat SDK is included. A null account becomes id -1: the AppLog
     * header is skipped, but -1 is still stored as the user id. The refresh is sent only when
     * PangrowthInitState holds an application and the current process name does not contain
     * "miniapp".
     */
    public void applyAccount(PangrowthAccount account) {

        SDKLogUtils.debug("updateAccount", "applyAccount");
        if (SDKIncludeUtils.getPartnerLuckycatStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            return;
        }

        SDKLogUtils.debug("updateAccount", "account:"+(account==null?"null":account.toString()));

        long id = account == null ? -1 : account.getUserId();
        updateUidConfig(id);
        PangrowthInitState
                .getInstance().setUserId(id);
        if (PangrowthInitState.getInstance().getApplication() != null && !ProcessUtils.getProcessName(PangrowthInitState
                .getInstance().getApplication()).contains("miniapp")) {
            PangrowthInitState
                    .setCurrentUserId((Long)id);
            if (account != null) {
                // isValidUserId is passed as the logged-in flag, so a non-null account with id 0
                // reports false.
                RedPackageSDK.onAccountRefresh(isValidUserId(id), account.isNewUser());
            } else {
                // A null account reports a logged-out user who is not new.
                RedPackageSDK.onAccountRefresh(false, false);
            }
        }
        SDKLogUtils.debug("updateAccount", "id:"+ PangrowthInitState.getCurrentUserId());
    }

    private boolean isGameProcess(){
        // Reads the process name twice; an empty or null name counts as not a game process.
        if(!TextUtils.isEmpty(ProcessUtils.getProcessName(PangrowthInitState.getContext()))){
            return ProcessUtils.getProcessName(PangrowthInitState.getContext()).contains("miniapp");
        }
        return false;
    }

    /**
     * If LuckyCatSDK already holds red dot data, only the new listener gets it right away;
     * otherwise startRedDot is called and no listener is updated here.
     */
    public void registerRedDotListener(ILuckyCatToBRedDotConfig listener) {
        if (mRedDotListeners == null) {
            mRedDotListeners = new ArrayList<>();
        }
        mRedDotListeners.add(listener);
//        拉一遍当前红点
        if (LuckyCatSDK.getRedDotData() != null) {
            listener.updateRedDot(LuckyCatSDK.getRedDotData());
        } else {
            LuckyCatSDK.startRedDot();
        }
    }

    /**
     * Removes one occurrence, so a listener registered twice needs two calls; a call before any
     * registration does nothing.
     */
    public void unregisterRedDotListener(ILuckyCatToBRedDotConfig listener) {
        if (mRedDotListeners != null) {
            mRedDotListeners.remove(listener);
        }
    }

    /**
     * Returns the live list itself, or null if no listener was ever registered, so callers must
     * check for null.
     */
    public List<ILuckyCatToBRedDotConfig> getRedDotListeners(){
        return mRedDotListeners;
    }

}
