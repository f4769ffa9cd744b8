/*
 * Declares the reward-service contract that RewardSDK looks up in ServiceLocator and forwards its
 * calls to, after loading an implementation by reflection. Many operations take a callback or
 * listener parameter for their result, while getAccount, getRewardVersion, getTaskEntrance,
 * getTaskTabFragment and needInitTTWebViewIndependent return values directly. Listeners come in
 * register/unregister pairs. The common, CPM and reward-query pairs unregister with no argument,
 * whereas task-reward and red-dot unregistering receive the listener instance.
 */
package com.bytedance.pangrowth.reward.api

import android.app.Activity
import android.content.Context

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

interface IRewardService {
    /**
     * Success is reported through initCallback; RewardSDK.init passes all three arguments through
     * unchanged.
     */
    fun init(rewardConfig: RewardConfig, context: Context, initCallback: IRewardInitCallback)

    fun registerCommonListener(callback: ICommonListenerCallback)

    /**
     * Takes no argument, unlike unregisterTaskRewardListener and unregisterRedDotListener, which
     * receive the listener instance.
     */
    fun unregisterCommonListener()

    fun registerCpmListener(callback: ICpmCallback)

    fun unregisterCpmListener()

    /**
     * Nullable parameter; RewardSDK.updateAccount forwards a null account as given.
     */
    fun updateAccount(account: PangrowthAccount?)

    fun getAccount(): PangrowthAccount?

    fun registerRewardQueryListener(callback: IRewardChangeListener)

    fun unregisterRewardQueryListener()

    /**
     * RewardSDK has no wrapper for this method or for openGameSchema, so its callers cannot reach
     * them without fetching the IRewardService instance from ServiceLocator.
     */
    fun openDefaultDrawVideoActivity(context: Context, extra: Map<String, String>)
    fun checkTaskReward(taskKey: String, callback: ICheckRewardCallback)

    fun getTaskEntrance(activity: Activity, taskKey: String): ITaskEntrance

    fun getRewardVersion(): String

    fun initTTWebView(context: Context, appId: String)

    fun needInitTTWebViewIndependent(context: Context): Boolean

    fun queryCurrentReward(callback: IGetRewardOneTimeCallback)

    fun tryShowRedPacket(context: Context, callback: IRedDialogCallback?)

    fun goReward(context: Context, model: SchemaModel, callback: IGoRewardCallback)

    fun getTaskTabFragment(): IPangrowthTaskTabFragment

    /**
     * progressValue and showToast pass through RewardSDK unchanged; updateTaskProgressByExtra is
     * the same call with a TaskExtra added.
     */
    fun updateTaskProgress(taskKey: String, showToast: Boolean, progressValue: Int, callback: IUpdateMultiTimeTaskCallback)

    fun updateTaskProgressByExtra(taskKey: String, showToast: Boolean, progressValue: Int, taskExtra: TaskExtra, callback: IUpdateMultiTimeTaskCallback)

    /**
     * Overload of updateOneTimeTaskDone that adds a trailing step argument; RewardSDK exposes both
     * forms under the same name.
     */
    fun updateOneTimeTaskDone(taskKey: String, showToast: Boolean, callback: IUpdateOneTimeTaskCallback, step: Int)

    fun getOneTimeTaskStatus(taskKey: String, callback: IOneTimeTaskCallback)

    fun updateOneTimeTaskDone(taskKey: String, showToast: Boolean, callback: IUpdateOneTimeTaskCallback)

    fun updateOneTimeTaskDoneByExtra(taskKey: String, showToast: Boolean, taskExtra: TaskExtra, callback: IUpdateOneTimeTaskCallback)

    fun getMultiTimeTaskProgress(taskKey: String, callback: IMultiTimeTaskCallback)

    fun queryNoticeInfo(callback: IGetNoticeInfoCallback)

    fun registerTaskRewardListener(listener: ITaskRewardListener)

    fun unregisterTaskRewardListener(listener: ITaskRewardListener)

    fun openGameSchema(activity: Activity, schema: String)

    fun registerRedDotListener(redDotListener: ILuckyCatToBRedDotConfig)

    /**
     * RewardSDK reaches this through its unregisterTaskRewardListener overload whose parameter is
     * an ILuckyCatToBRedDotConfig.
     */
    fun unregisterRedDotListener(redDotListener: ILuckyCatToBRedDotConfig)

    /**
     * Generic request selected by the type string, with data as the JSON payload and the reply
     * delivered to callback.
     */
    fun requestCommon(type: String, data: JSONObject, callback: IRequestCommonCallback)
}
