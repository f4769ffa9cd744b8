/*
 * Initialises the reward SDK in one call and then serves as the singleton that keeps its config
 * and account. init stores the config, starts crash and monitor reporting, and builds the
 * red-package config from the RewardConfig and its RedConfig. It judges success by whether the
 * red-package manager ended up holding custom functions. Only on success, and when the host asked
 * for it, supplied a video config and bundles the content SDK, does init start that SDK; the
 * content SDK's own result goes to RedPackageSDK and to the host's listener. The remaining methods
 * are thin calls into RedPackageSDK and TTWebSdk.
 */
package com.bytedance.pangrowth.reward.core.helper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.pangrowth.dpsdk.DefaultPendantClickListener;
import com.bytedance.pangrowth.reward.api.AbsRedPackageFunc;
import com.bytedance.pangrowth.reward.api.IRewardInitCallback;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.VideoConfig;
import com.bytedance.pangrowth.reward.core.log.RewardLog;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.ITTWebviewV2;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IWebviewConfig;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.Map;

/**
 * Starts the reward SDK's parts from its config: crash and monitor reporting, the red-package layer
 * and, when asked, the content SDK; then keeps the config and the account.
 */
public class RewardManager {
    private static final String TAG = "RewardManager";
    /**
     * Eager singleton whose config and account are plain fields, so getConfig and getAccount
     * return null until init and updateAccount have run.
     */
    private static final RewardManager INSTANCE = new RewardManager();

    private RewardConfig config;
    private PangrowthAccount account;

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public RewardConfig getConfig() {
        return config;
    }

    public PangrowthAccount getAccount() {
        return account;
    }

    /** The red-package layer ends its init with its custom functions set; that is success. */
    public void init(RewardConfig rewardConfig, Context context, IRewardInitCallback callback) {
        // Stored first because initDp reads config.isDebug() afterwards.
        config = rewardConfig;
        // The cast throws ClassCastException if the application context is not an Application.
        Application application = (Application) context.getApplicationContext();
        ApmHelper.initCrashSdk(application);
        // The monitor SDK gets the app id as an int only when the id is all digits: "1234" gives
        // 1234, "ab12" gives 0.
        ApmHelper.initMonitorSdk(application, TextUtils.isDigitsOnly(rewardConfig.getAppId()) ? Integer.parseInt(rewardConfig.getAppId()) : 0);
        RedConfig redConfig = rewardConfig.getRedConfig();
        // Copied into a final local so the anonymous IWebviewConfig below can return it.
        final boolean needPrecreate = redConfig.isNeedPrecreate();
        // Host settings pass straight into the builder; the IWebviewConfig's isTTwebview returns
        // null, so no webview hook is supplied.
        RedPackageSDK.init(application, new RedPackageConfig.Builder()
                .appId(rewardConfig.getAppId())
                .isDebug(rewardConfig.isDebug())
                .debugSettings(redConfig.getDebugSettings())
                .accountService(redConfig.getAccountService())
                .privacyConfig(redConfig.getPrivacyConfig())
                .appConfig(redConfig.getAppConfig())
                .setLuckyCatImageLoader(redConfig.getLuckyCatImageLoader())
                .isPangrowthInnerInitDp(rewardConfig.isInitDpSDK())
                .isPangrowthInnerInitMicroApp(rewardConfig.isInitMicroGame())
                .setWebviewConfig(new IWebviewConfig() {
                    @Override
                    public boolean isNeedPrecreate() {
                        return needPrecreate;
                    }

                    @Override
                    public ITTWebviewV2 isTTwebview() {
                        return null;
                    }
                })
                .redPackageFunction(new CatFunction(redConfig.getCatFunction()))
                .build());
        // RedPackageSDK.init returns nothing, so success is read afterwards from whether the
        // manager now holds a package function.
        boolean success = RedPackageManager.getInstance().getPackageFunc() != null;
        // The result is recorded as the empower flag before the content SDK is started.
        RedPackageSDK.setInitEmpower(success);
        // All four conditions must hold: the red-package init succeeded, the config asks for the
        // content SDK, a video config exists, and SDKIncludeUtils reports the SDK as included.
        if (success && rewardConfig.isInitDpSDK() && rewardConfig.getVideoConfig() != null
                && SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            initDp(application, rewardConfig.getVideoConfig());
        }
        RewardLog.info(TAG, "init " + success);
        // The callback receives only the red-package result and must not be null; the content SDK
        // reports through its own listener, so true here does not mean that SDK is ready.
        callback.onInitResult(success);
    }

    /**
     * Starts the content SDK under the video config's name, with the debug flag taken from the
     * stored config.
     */
    private void initDp(Context context, final VideoConfig videoConfig) {
        DPSdk.init(context, videoConfig.getConfigName(), new DPSdkConfig.Builder()
                .debug(config.isDebug())
                .initListener(new DPSdkConfig.InitListener() {
                    @Override
                    public void onInitComplete(boolean isSuccess, String message) {
                        // The result reaches RedPackageSDK first, then the host's listener if the
                        // video config carries one.
                        RedPackageSDK.setInnerDpInitSuccess(isSuccess);
                        if (videoConfig.getInitListener() != null) {
                            videoConfig.getInitListener().onInitComplete(isSuccess, message);
                        }
                    }
                })
                .build());
    }

    public void updateAccount(PangrowthAccount pangrowthAccount) {
        // Kept locally for getAccount and also passed on to the red-package layer.
        account = pangrowthAccount;
        RedPackageSDK.applyAccount(pangrowthAccount);
    }

    public IPangrowthTaskTabFragment getTaskTabFragment() {
        return RedPackageSDK.getFragment();
    }

    public void initTTWebView(Context context, String appId) {
        TTWebSdk.initTTWebView(context, appId);
    }

    /** The webview engine is started apart from the host when the host has not started it. */
    public boolean needInitTTWebViewIndependent(Context context) {
        // The answer depends only on TTWebSdk.isTTWebView(): an independent start is needed
        // exactly when that reports false.
        return !TTWebSdk.isTTWebView();
    }

    /**
     * The host's reward functions, or the defaults when it gives none, as the red-package layer
     * calls them; a pendant click that the host leaves alone shows the default tip.
     */
    static class CatFunction extends AbsRedPackageCustomFunc {
        /**
         * Never null, because the constructor substitutes an empty subclass, so every delegating
         * call below has a target.
         */
        private final AbsRedPackageFunc func;

        CatFunction(AbsRedPackageFunc func) {
            // The empty anonymous subclass keeps all of AbsRedPackageFunc's default behaviour.
            this.func = func != null ? func : new AbsRedPackageFunc() {
            };
        }

        @Override
        public void clickDPButton(Context context, DpSDKClickType clickType, Map<String, String> extraInfo) {
            func.clickDPButton(context, clickType, extraInfo);
        }

        @Override
        public void clickMicroAppButton(Context context, String url) {
            func.clickMicroAppButton(context, url);
        }

        @Override
        public boolean openSchema(Context context, String schema) {
            return func.openSchema(context, schema);
        }

        @Override
        public IPangrowthPendantClickListener pendantClickListenerProvider() {
            return func.pendantClickListenerProvider();
        }

        @Override
        public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
            // Unlike the other methods, this one ignores func and returns a new
            // DefaultPendantClickListener on every call.
            return new DefaultPendantClickListener();
        }
    }
}
