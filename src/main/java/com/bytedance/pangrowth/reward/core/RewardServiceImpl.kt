/*
 * Implements the reward service facade. init validates the configuration, records timing events
 * and hands setup to RewardManager, while nearly every other method forwards directly to
 * LuckyCatSDK, CustomTaskManager, CommonManager, RedPackageSDK or RedManager. The body of init
 * runs at most once per instance, guarded by sHasInit, and its parameter checks run before any
 * configuration is stored. Account updates that arrive before RewardManager reports success are
 * parked in mAccount and replayed from the init callback, so callers may call updateAccount at any
 * point. The init start and end events share mInitStartTimestamp, which lets the end event report
 * the elapsed duration.
 */
package com.bytedance.pangrowth.reward.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.annotation.Keep

import com.bytedance.applog.AppLog
import com.bytedance.pangolin.game.PangrowthGameSDK
import com.bytedance.pangrowth.reward.api.GameConfig
import com.bytedance.pangrowth.reward.api.IRewardInitCallback
import com.bytedance.pangrowth.reward.api.IRewardService
import com.bytedance.pangrowth.reward.api.RedConfig
import com.bytedance.pangrowth.reward.api.RewardConfig
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.pangrowth.reward.api.VideoConfig
import com.bytedance.pangrowth.reward.core.log.RewardLog
import com.bytedance.pangrowth.reward.core.helper.AppbrandHelper
import com.bytedance.pangrowth.reward.core.helper.DefaultDrawVideoFullScreenActivity
import com.bytedance.pangrowth.reward.core.helper.RewardManager
import com.bytedance.pangrowthsdk.base.AdSdkType
import com.bytedance.pangrowthsdk.base.AdTypeUtils
import com.bytedance.pangrowthsdk.base.AssertUtils
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPUpdate
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBRedDotConfig
import com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfigManager
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.ICommonListenerCallback
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener
import com.bytedance.ug.sdk.luckycat.api.custom_task.CustomTaskManager
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IOneTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra
import com.bytedance.ug.sdk.luckycat.api.manager.CommonManager
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedDialogCallback
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance
import com.bytedance.ug.sdk.luckycat.impl.view.TaskEntranceFactory

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

@Keep
class RewardServiceImpl : IRewardService {
    /**
     * Becomes true only when RewardManager reports success and gates updateAccount. Unlike
     * sHasInit, it stays false after a failed init.
     */
    private var inited = false
    /**
     * Holds only the account from the most recent updateAccount call made before init succeeded;
     * earlier pending accounts are overwritten, and a null account is kept as it is.
     */
    private var mAccount: PangrowthAccount? = null
    private val TAG = "RewardServiceImpl"
    private var mContext: Context? = null
    private var mRewardConfig: RewardConfig? = null
    /**
     * Written by logInitStart and read by logInitEnd, so the end event's duration is measured from
     * the start of the most recent init.
     */
    private var mInitStartTimestamp: Long = 0L
    private var mPendingUpdateAccount = false
    /**
     * Set once the body of init has run, whatever the init result, so any later init call on this
     * instance returns without doing anything.
     */
    private val sHasInit: AtomicBoolean = AtomicBoolean(false)

    /**
     * Enforces game fields only when game init is requested, the game SDK is included and a config
     * is given. Each condition is written as the error case to match its message, for example
     * versionCode == 0 for "versionCode should be set".
     */
    private fun checkGameParams(isInitGame: Boolean, gameConfig: GameConfig?) {
        if (isInitGame && SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS && gameConfig != null) {
            AssertUtils.assertParams(gameConfig, "GameConfig can not be null")
            AssertUtils.assertHelper(
                TextUtils.isEmpty(gameConfig.channel),
                "channel can not be null"
            )
            AssertUtils.assertHelper(
                TextUtils.isEmpty(gameConfig.excitingVideoId),
                "excitingVideoId can not be null"
            )
            AssertUtils.assertHelper(TextUtils.isEmpty(gameConfig.siteId), "siteId can not be null")
            AssertUtils.assertHelper(
                TextUtils.isEmpty(gameConfig.hostAppName),
                "hostAppName can not be null"
            )
            AssertUtils.assertHelper(gameConfig.versionCode == 0, "versionCode should be set")
            AssertUtils.assertHelper(
                TextUtils.isEmpty(gameConfig.versionName),
                "versionName can not be null"
            )
            AssertUtils.assertHelper(
                TextUtils.isEmpty(gameConfig.fileProviderAuthority),
                "fileProvider can not be null"
            )
            AssertUtils.assertParams(gameConfig.gameProvider, "gameProvider can not be null")
        } else {
            // Reached when game init is off, the game SDK is not included or gameConfig is null,
            // so a missing gameConfig only produces a log line here.
            Log.e(
                "PangrowthSDK",
                "inInitGame:$isInitGame gameSDKStatus:${SDKIncludeUtils.getPangrowthGameSDKStatus()} partnerGame:${SDKIncludeUtils.getPangrowthGameSDKStatus()}"
            )
        }
    }

    /**
     * Checks run in this order: main thread, luckycat SDK included, RedPackageSDK included, then
     * config contents. The first condition is phrased as the failing case, that the main looper's
     * thread is not the current thread.
     */
    private fun checkParams(context: Application, rewardConfig: RewardConfig) {
        AssertUtils.assertHelper(
            Looper.getMainLooper().thread != Thread.currentThread(),
            "必须在主线程初始化积分"
        )
        AssertUtils.assertHelper(
            SDKIncludeUtils.getPartnerLuckycatStatus() != SDKIncludeStatus.INCLUDE_STATUS,
            "luckycat sdk must be included"
        )
        AssertUtils.assertHelper(
            SDKIncludeUtils.getRedPackageStatus() != SDKIncludeStatus.INCLUDE_STATUS,
            "RedPackageSDK must be included"
        )
        // 校验context
        AssertUtils.assertParams(context, "context can not be null")
        AssertUtils.assertParams(rewardConfig, "rewardConfig can not be null")
        AssertUtils.assertHelper(
            TextUtils.isEmpty(rewardConfig.appId),
            "appid can not be null"
        )
        // 校验RedConfig参数
        val redConfig = rewardConfig.redConfig
        AssertUtils.assertParams(redConfig, "redConfig can not be null")
        AssertUtils.assertParams(redConfig.accountService, "accountService can not be null，请务必实现uid传入")
        // catFunction, redPacketConfig and privacyConfig are optional. Their absence is only
        // logged, and the messages say defaults are used for the first two.
        if (redConfig.catFunction == null) {
            RewardLog.info(TAG, "catFunction为空，将使用默认实现")
        }
        if (redConfig.redPacketConfig == null) {
            RewardLog.info(TAG, "redPacketConfig为空，将使用默认新人红包实现")
        }
        if (redConfig.privacyConfig == null) {
            RewardLog.info(TAG, "privacyConfig为空")
        }
        // Both sub-checks enforce anything only when their init flag, SDK presence and config all
        // line up; otherwise they just log.
        checkGameParams(rewardConfig.isInitMicroGame, rewardConfig.gameConfig)
        checkVideoConfigParams(rewardConfig.isInitDpSDK, rewardConfig.videoConfig)
    }

    private fun checkRedConfigParams(redConfig: RedConfig) {
        AssertUtils.assertParams(redConfig, "pangrowthConfig.redConfig can not be null")
        AssertUtils.assertParams(
            redConfig.catFunction,
            "RedConfig.CatFunction can not be null"
        )
    }

    /**
     * With an empty configName, both dpPartner and dpSecureKey are required. For example,
     * configName "" with dpPartner "" hits the first message. With a non-empty configName, neither
     * key is checked.
     */
    private fun checkVideoConfigParams(isInitDp: Boolean, videoConfig: VideoConfig?) {
        if (isInitDp && SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS && videoConfig != null) {
            AssertUtils.assertParams(videoConfig, "pangrowthConfig.videoConfig can not be null")
            if (TextUtils.isEmpty(videoConfig.configName)) {
                Log.d("PangrowthSDK", "configName:${videoConfig.configName}")
                AssertUtils.assertHelper(
                    TextUtils.isEmpty(videoConfig.dpPartner),
                    "configName and dpPartner can not be both empty"
                )
                AssertUtils.assertHelper(
                    TextUtils.isEmpty(videoConfig.dpSecureKey),
                    "configName and dpSecureKey can not be both empty"
                )
            } else {
                Log.e("PangrowthSDK", "configName:null")
            }
        } else {
            Log.e(
                "PangrowthSDK",
                "isInitDp:$isInitDp DPSDKStatus:${SDKIncludeUtils.getDPSDKStatus()}"
            )
        }
    }

    /**
     * Elapsed milliseconds since logInitStart. For example, a start at 1000 and a callback at 1350
     * report a duration of 350.
     */
    private fun logInitEnd() {
        val duration = System.currentTimeMillis() - mInitStartTimestamp
        val jo = JSONObject()
        jo.put("duration", duration)
        logInitEvent("pangrowth_reward_init_end", jo)
    }

    /**
     * Copies extra's entries first, so the fixed fields written afterwards replace any same-named
     * key from extra, such as app_id. An exception stops the copying, but the event is still
     * logged and sent with whatever was already put.
     */
    private fun logInitEvent(event: String, extra: JSONObject?) {
        val jo = JSONObject()
        try {
            if (null != extra) {
                val keys = extra.keys()
                if (null != keys) {
                    while (keys.hasNext()) {
                        val key = keys.next()
                        jo.put(key, extra[key])
                    }
                }
            }
            // The version string is a fixed literal, reported alongside LuckyCatSDK's own version
            // code and name.
            jo.put("pangrowth_luckycat_version", "1.0.1.0")
            jo.put(
                "pangrowth_luckycat_version_code",
                LuckyCatSDK.VERSION_CODE.toString()
            )
            jo.put("pangrowth_luckycat_version_name", LuckyCatSDK.VERSION_NAME)
            // org.json drops a key whose value is null, so app_id is absent while mRewardConfig is
            // unset.
            jo.put("app_id", mRewardConfig?.appId)
            jo.put("is_loggedin", if (LuckyCatToBConfigManager.getInstance().isLogin) 1 else 0)
            // With no config stored yet, the three init flags fall back to false.
            jo.put("init_dp", mRewardConfig?.isInitDpSDK ?: false)
            jo.put("init_applog", mRewardConfig?.isInitApplog ?: false)
            jo.put("init_game", mRewardConfig?.isInitMicroGame ?: false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        RewardLog.info(TAG, "$event $jo")
        // The same payload goes to the local log and to AppLog as a v3 event.
        AppLog.onEventV3(event, jo)
    }

    private fun logInitStart() {
        mInitStartTimestamp = System.currentTimeMillis()
        // On the first init, this runs before mRewardConfig is assigned, so the start event
        // carries no app_id and reports all init flags as false.
        logInitEvent("pangrowth_reward_init_start", null /* extra */)
    }

    /**
     * Writes diagnostics only. The applog lines read mRewardConfig rather than the config
     * parameter, and init assigns that field just before calling here.
     */
    private fun printSDKMessage(config: RewardConfig?) {
        RewardLog.info(
            TAG,
            "pangrowthGame include：" + SDKIncludeUtils.getPangrowthGameSDKStatus()
        )
        if (SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            RewardLog.info(TAG, "pangrowthGame Version:" + PangrowthGameSDK.getVersion())
        }
        RewardLog.info(TAG, "DPSDK include：" + SDKIncludeUtils.getDPSDKStatus())
        if (SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            RewardLog.info(TAG, "DPSDK version:" + DPSdk.getVersion())
        }
        RewardLog.info(
            TAG,
            "luckycat include：" + SDKIncludeUtils.getPartnerLuckycatStatus()
        )
        RewardLog.info(TAG, "live include：" + SDKIncludeUtils.getLiveStatus())
        RewardLog.info(TAG, "pangrowthSDK Version：" + RewardSDK.getRewardVersion())
        // OPEN logs the ad SDK version, OPPO logs nothing, and any other type logs that no ad SDK
        // was found.
        if (AdTypeUtils.getAdType() == AdSdkType.OPEN) {
            RewardLog.info(
                TAG,
                "ad SDK Type:" + AdSdkType.OPEN.toString() + " version:" + TTAdSdk.getAdManager()
                    .sdkVersion
            )
        } else if (AdTypeUtils.getAdType() != AdSdkType.OPPO) {
            RewardLog.info(TAG, "未检查到ad sdk")
        }
        RewardLog.info(TAG, "init applog by reward sdk? " + mRewardConfig?.isInitApplog)
        RewardLog.info(TAG, "applog has started? " + AppLog.hasStarted())
        RewardLog.info(TAG, "appLog version: " + AppLog.getSdkVersion())
    }

    override fun checkTaskReward(taskKey: String, callback: ICheckRewardCallback) {
        LuckyCatSDK.checkTaskReward(taskKey, callback)
    }

    /**
     * Reads from RewardManager, not mAccount, so an account still pending before init succeeds is
     * not returned here.
     */
    override fun getAccount(): PangrowthAccount? {
        return RewardManager.getInstance().getAccount()
    }

    override fun getMultiTimeTaskProgress(
        taskKey: String,
        callback: IMultiTimeTaskCallback
    ) {
        CustomTaskManager.getMultiTimeTaskProgress(taskKey, callback)
    }

    override fun getOneTimeTaskStatus(taskKey: String, callback: IOneTimeTaskCallback) {
        CustomTaskManager.getOneTimeTaskStatus(taskKey, callback)
    }

    /**
     * Returns the LuckyCatSDK version name, which differs from RewardSDK.getRewardVersion, the
     * value printSDKMessage logs as the pangrowthSDK version.
     */
    override fun getRewardVersion(): String {
        return LuckyCatSDK.VERSION_NAME
    }

    override fun getTaskEntrance(activity: Activity, taskKey: String): ITaskEntrance {
        return TaskEntranceFactory.create(activity, taskKey)
    }

    override fun getTaskTabFragment(): IPangrowthTaskTabFragment {
        return RewardManager.getInstance().getTaskTabFragment()
    }

    override fun goReward(context: Context, model: SchemaModel, callback: IGoRewardCallback) {
        LuckyCatSDK.goReward(context, model, callback)
    }

    /**
     * Only the first call per instance does any work; later calls are ignored silently, even if
     * the first init failed. Logging level, the start event and parameter checks all run before
     * the config and context are stored.
     */
    override fun init(rewardConfig: RewardConfig, context: Context, initCallback: IRewardInitCallback) {
        if (!sHasInit.get()) {
            if (rewardConfig.isDebug) {
                RewardLog.setLevel(Log.DEBUG)
            }
            RewardLog.info(TAG, "===========reward sdk init start==========")
            logInitStart()
            // The context is cast to Application via applicationContext before validation.
            checkParams(context.applicationContext as Application, rewardConfig)
            mRewardConfig = rewardConfig
            mContext = context
            printSDKMessage(rewardConfig)
            // The anonymous callback wraps the caller's, so that state is updated and pending
            // accounts are replayed before the caller is notified.
            RewardManager.getInstance().init(rewardConfig, context, object : IRewardInitCallback {
                override fun onInitResult(success: Boolean) {
                    if (success) {
                        inited = true
                    }
                    // The pending flag is cleared before the replay. After a failed init, inited
                    // is still false, so updateAccount parks the same account again and sets the
                    // flag back to true.
                    if (mPendingUpdateAccount) {
                        mPendingUpdateAccount = false
                        updateAccount(mAccount)
                    }
                    initCallback.onInitResult(success)
                    // Runs after the caller's callback returns, so the reported duration includes
                    // time spent inside initCallback.
                    logInitEnd()
                }
            })
            // Set after RewardManager.init has been called, not when its callback fires.
            sHasInit.set(true)
            RewardLog.info(TAG, "===========reward sdk init end==========")

        }
    }

    override fun initTTWebView(context: Context, appId: String) {
        RewardManager.getInstance().initTTWebView(context, appId)
    }

    override fun needInitTTWebViewIndependent(context: Context): Boolean {
        return RewardManager.getInstance().needInitTTWebViewIndependent(context)
    }

    /**
     * The extras are handed to DPUpdate before the activity is started. No FLAG_ACTIVITY_NEW_TASK
     * is added, so Android expects context to be an Activity here.
     */
    override fun openDefaultDrawVideoActivity(
        context: Context,
        extra: Map<String, String>
    ) {
        DPUpdate.setExtraFromLuckycat(extra)
        context.startActivity(
            Intent(
                context,
                DefaultDrawVideoFullScreenActivity::class.java
            )
        )
    }

    override fun openGameSchema(activity: Activity, schema: String) {
        AppbrandHelper.INSTANCE.launchSchema(activity, schema)
    }

    override fun queryCurrentReward(callback: IGetRewardOneTimeCallback) {
        LuckyCatSDK.queryCurrentReward(callback)
    }

    override fun queryNoticeInfo(callback: IGetNoticeInfoCallback) {
        LuckyCatSDK.queryNoticeInfo(callback)
    }

    /**
     * Only one common listener is handled through this facade at a time, since
     * unregisterCommonListener takes no argument.
     */
    override fun registerCommonListener(callback: ICommonListenerCallback) {
        CommonManager.registerCommonListener(callback)
    }

    override fun registerCpmListener(callback: ICpmCallback) {
        LuckyCatSDK.registerCpmListener(callback)
    }

    override fun registerRedDotListener(redDotListener: ILuckyCatToBRedDotConfig) {
        RedPackageSDK.registerRedDotListener(redDotListener)
    }

    override fun registerRewardQueryListener(callback: IRewardChangeListener) {
        LuckyCatSDK.registerRewardQueryListener(callback)
    }

    override fun registerTaskRewardListener(listener: ITaskRewardListener) {
        LuckyCatSDK.registerTaskRewardListener(listener)
    }

    override fun requestCommon(type: String, data: JSONObject, callback: IRequestCommonCallback) {
        CommonManager.requestCommon(type, data, callback)
    }

    override fun tryShowRedPacket(context: Context, callback: IRedDialogCallback?) {
        RedManager.tryShowRedPacket(context, callback)
    }

    override fun unregisterCommonListener() {
        CommonManager.unregisterCommonListener()
    }

    /**
     * Takes no listener, unlike unregisterTaskRewardListener and unregisterRedDotListener, which
     * remove a specific one.
     */
    override fun unregisterCpmListener() {
        LuckyCatSDK.unregisterCpmListener()
    }

    override fun unregisterRedDotListener(redDotListener: ILuckyCatToBRedDotConfig) {
        RedPackageSDK.unregisterRedDotListener(redDotListener)
    }

    override fun unregisterRewardQueryListener() {
        LuckyCatSDK.unregisterRewardQueryListener()
    }

    override fun unregisterTaskRewardListener(listener: ITaskRewardListener) {
        LuckyCatSDK.unregisterTaskRewardListener(listener)
    }

    /**
     * Before a successful init, this only stores the account and sets the pending flag, and the
     * init callback replays it later. After success, the account goes straight to RewardManager.
     */
    override fun updateAccount(account: PangrowthAccount?) {
        RewardLog.info(TAG, "updateAccount")
        if (!inited) {
            RewardLog.warn(TAG, "updateAccount before inited, pending")
            mPendingUpdateAccount = true
            mAccount = account
            return
        }
        RewardManager.getInstance().updateAccount(account)
    }

    override fun updateOneTimeTaskDone(
        taskKey: String,
        showToast: Boolean,
        callback: IUpdateOneTimeTaskCallback
    ) {
        // Reports a single step of 1. The overload further down passes a caller-chosen step
        // instead.
        CustomTaskManager.updateOneTimeTaskDone(taskKey, showToast, callback, 1)
    }

    override fun updateOneTimeTaskDoneByExtra(
        taskKey: String,
        showToast: Boolean,
        taskExtra: TaskExtra,
        callback: IUpdateOneTimeTaskCallback
    ) {
        CustomTaskManager.updateOneTimeTaskDone(
            taskKey,
            showToast,
            callback,
            1,
            taskExtra
        )
    }

    override fun updateTaskProgress(
        taskKey: String,
        showToast: Boolean,
        progressValue: Int,
        callback: IUpdateMultiTimeTaskCallback
    ) {
        // progressValue is passed through unchanged, and no range is checked here.
        CustomTaskManager.updateMultiTimeTask(
            taskKey,
            showToast,
            progressValue,
            callback
        )
    }

    override fun updateTaskProgressByExtra(
        taskKey: String,
        showToast: Boolean,
        progressValue: Int,
        taskExtra: TaskExtra,
        callback: IUpdateMultiTimeTaskCallback
    ) {
        CustomTaskManager.updateMultiTimeTask(
            taskKey,
            showToast,
            progressValue,
            callback,
            taskExtra
        )
    }

    /**
     * Same as the three-argument form, except the step count comes from the caller instead of
     * being fixed at 1.
     */
    override fun updateOneTimeTaskDone(
        taskKey: String,
        showToast: Boolean,
        callback: IUpdateOneTimeTaskCallback,
        step: Int
    ) {
        CustomTaskManager.updateOneTimeTaskDone(
            taskKey,
            showToast,
            callback,
            step
        )
    }

}
