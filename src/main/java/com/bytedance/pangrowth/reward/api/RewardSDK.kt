/*
 * Exposes IRewardService as a singleton facade. On first access, the object's initializer builds
 * the implementation by reflection from a fixed class name and registers it in ServiceLocator
 * under the IRewardService key. Every public method then fetches the service from ServiceLocator
 * on each call, forwards its arguments unchanged and returns whatever the service returns. The
 * object holds no state beyond its two constants; the instance lives in ServiceLocator. If
 * reflection fails, nothing is registered, and later calls get whatever ServiceLocator.get yields
 * for an unregistered key.
 */
package com.bytedance.pangrowth.reward.api

import android.app.Activity
import android.content.Context
import android.util.Log

import com.bytedance.pangrowth.reward.utils.Reflector
import com.bytedance.pangrowth.reward.utils.ServiceLocator
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBRedDotConfig
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.ICommonListenerCallback
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IOneTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedDialogCallback
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance

import org.json.JSONObject

/**
 * As a Kotlin object, its init block runs once, on first access, before any method body below.
 * Calling init() therefore registers the service before looking it up.
 */
object RewardSDK {

    private const val TAG = "RewardSDK"

    /**
     * Fully qualified class name handed to Reflector.on; changing it changes which implementation
     * gets registered.
     */
    private const val SERVICE_PKG_NAME = "com.bytedance.pangrowth.reward.core.RewardServiceImpl"

    init {
        // Load the service implementation reflectively; it is only registered if it could be created
        val service: IRewardService? = try {
            // Uses the no-argument constructor. The nullable cast turns a null instance into null
            // rather than throwing. A class that is not an IRewardService throws
            // ClassCastException, which the catch below handles.
            Reflector.on(SERVICE_PKG_NAME, true).constructor().newInstance() as IRewardService?
        } catch (e: Exception) {
            // Every Exception, including a failing constructor or cast, logs the same not-found
            // message and leaves service null.
            Log.e(TAG, "class $SERVICE_PKG_NAME not found!")
            null
        }
        // Only a non-null instance is registered, so this block never hands ServiceLocator a null
        // for this key.
        if (service != null) {
            ServiceLocator.instance().register(IRewardService::class.java, service)
        }
    }

    /**
     * Each method repeats this lookup instead of keeping a field, so nothing about the service is
     * cached in this object.
     */
    fun checkTaskReward(taskKey: String, callback: ICheckRewardCallback) {
        ServiceLocator.instance().get(IRewardService::class.java).checkTaskReward(taskKey,callback)
    }

    /**
     * Nullable result passed straight back from the service.
     */
    fun getAccount(): PangrowthAccount? {
        return ServiceLocator.instance().get(IRewardService::class.java).getAccount()
    }

    fun getMultiTimeTaskProgress(taskKey: String, callback: IMultiTimeTaskCallback){
        ServiceLocator.instance().get(IRewardService::class.java).getMultiTimeTaskProgress(taskKey, callback)
    }

    fun getOneTimeTaskStatus(taskKey: String, callback: IOneTimeTaskCallback){
        ServiceLocator.instance().get(IRewardService::class.java).getOneTimeTaskStatus(taskKey, callback)
    }

    /**
     * Version string comes straight from the registered implementation.
     */
    fun getRewardVersion(): String {
        return ServiceLocator.instance().get(IRewardService::class.java).getRewardVersion()
    }

    fun getTaskEntrance(activity: Activity,taskKey: String): ITaskEntrance {
        return ServiceLocator.instance().get(IRewardService::class.java).getTaskEntrance(activity,taskKey)
    }


    fun getTaskTabFragment(): IPangrowthTaskTabFragment {
        return ServiceLocator.instance().get(IRewardService::class.java).getTaskTabFragment()
    }


    fun goReward(context: Context, model: SchemaModel, callback: IGoRewardCallback){
        ServiceLocator.instance().get(IRewardService::class.java).goReward(context,model,callback)
    }

    /**
     * The initialization outcome comes back through initCallback; this call itself returns
     * nothing.
     */
    fun init(rewardConfig: RewardConfig, context: Context, initCallback: IRewardInitCallback) {
        ServiceLocator.instance().get(IRewardService::class.java).init(rewardConfig, context, initCallback)
    }

    fun initTTWebView(context: Context, appId: String) {
        ServiceLocator.instance().get(IRewardService::class.java).initTTWebView(context, appId)
    }

    fun needInitTTWebViewIndependent(context: Context): Boolean {
        return ServiceLocator.instance().get(IRewardService::class.java).needInitTTWebViewIndependent(context)
    }


    fun queryCurrentReward(callback: IGetRewardOneTimeCallback){
        ServiceLocator.instance().get(IRewardService::class.java).queryCurrentReward(callback)
    }

    fun queryNoticeInfo(callback: IGetNoticeInfoCallback){
        ServiceLocator.instance().get(IRewardService::class.java).queryNoticeInfo(callback)
    }



    /**
     * Registration methods pair with the unregister methods below; common, CPM and reward-query
     * unregistering take no argument.
     */
    fun registerCommonListener(callback: ICommonListenerCallback) {
        ServiceLocator.instance().get(IRewardService::class.java).registerCommonListener(callback)
    }

    fun registerCpmListener(callback: ICpmCallback) {
        ServiceLocator.instance().get(IRewardService::class.java).registerCpmListener(callback)
    }

    fun registerRedDotListener(redDotListener: ILuckyCatToBRedDotConfig) {
        ServiceLocator.instance().get(IRewardService::class.java).registerRedDotListener(redDotListener)
    }

    fun registerRewardQueryListener(callback: IRewardChangeListener) {
        ServiceLocator.instance().get(IRewardService::class.java).registerRewardQueryListener(callback)
    }


    fun registerTaskRewardListener(listener: ITaskRewardListener) {
        ServiceLocator.instance().get(IRewardService::class.java).registerTaskRewardListener(listener)
    }

    fun requestCommon(type: String, data:JSONObject, callback: IRequestCommonCallback){
        ServiceLocator.instance().get(IRewardService::class.java).requestCommon(type, data,callback)
    }

    /**
     * callback may be null and is forwarded as is.
     */
    fun tryShowRedPacket(context: Context,callback: IRedDialogCallback?){
        ServiceLocator.instance().get(IRewardService::class.java).tryShowRedPacket(context,callback)
    }


    fun unregisterCommonListener() {
        ServiceLocator.instance().get(IRewardService::class.java).unregisterCommonListener()
    }


    fun unregisterCpmListener() {
        ServiceLocator.instance().get(IRewardService::class.java).unregisterCpmListener()
    }


    fun unregisterRewardQueryListener() {
        ServiceLocator.instance().get(IRewardService::class.java).unregisterRewardQueryListener()
    }

    fun unregisterTaskRewardListener(listener: ITaskRewardListener) {
        ServiceLocator.instance().get(IRewardService::class.java).unregisterTaskRewardListener(listener)
    }

    /**
     * A null account is forwarded unchanged.
     */
    fun updateAccount(account: PangrowthAccount?){
        ServiceLocator.instance().get(IRewardService::class.java).updateAccount(account)
    }

    /**
     * Three-argument form; the overload at the end adds step and calls the service's four-argument
     * updateOneTimeTaskDone.
     */
    fun updateOneTimeTaskDone(taskKey: String, showToast: Boolean, callback: IUpdateOneTimeTaskCallback) {
        ServiceLocator.instance().get(IRewardService::class.java).updateOneTimeTaskDone(taskKey, showToast, callback)

    }

    /**
     * Same as updateOneTimeTaskDone, with a TaskExtra passed along before the callback.
     */
    fun updateOneTimeTaskDoneByExtra(taskKey: String, showToast: Boolean, taskExtra: TaskExtra, callback: IUpdateOneTimeTaskCallback) {
        ServiceLocator.instance().get(IRewardService::class.java).updateOneTimeTaskDoneByExtra(taskKey, showToast, taskExtra, callback)
    }

    /**
     * progressValue and showToast are forwarded as given; no checks happen in this layer.
     */
    fun updateTaskProgress(taskKey: String, showToast: Boolean, progressValue: Int, callback: IUpdateMultiTimeTaskCallback) {
        ServiceLocator.instance().get(IRewardService::class.java).updateTaskProgress(taskKey, showToast, progressValue, callback)
    }

    /**
     * ByExtra variant of updateTaskProgress, inserting taskExtra before the callback.
     */
    fun updateTaskProgressByExtra(taskKey: String, showToast: Boolean, progressValue: Int, taskExtra: TaskExtra, callback: IUpdateMultiTimeTaskCallback) {
        ServiceLocator.instance().get(IRewardService::class.java).updateTaskProgressByExtra(taskKey, showToast, progressValue, taskExtra, callback)

    }

    /**
     * Shares its name with the ITaskRewardListener overload above but takes a red-dot listener and
     * forwards it to unregisterRedDotListener, the counterpart of registerRedDotListener. Kotlin
     * selects the overload by the argument's static type.
     */
    fun unregisterTaskRewardListener(listener: ILuckyCatToBRedDotConfig) {
        ServiceLocator.instance().get(IRewardService::class.java).unregisterRedDotListener(listener)
    }

    /**
     * Step-taking overload of updateOneTimeTaskDone; step is forwarded as the last argument,
     * matching the service signature.
     */
    fun updateOneTimeTaskDone(taskKey: String, showToast: Boolean, callback: IUpdateOneTimeTaskCallback, step: Int) {
        ServiceLocator.instance().get(IRewardService::class.java).updateOneTimeTaskDone(taskKey, showToast, callback, step)
    }


}
