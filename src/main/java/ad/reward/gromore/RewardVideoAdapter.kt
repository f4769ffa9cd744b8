/*
 * Keeps two GroMore rewarded-video ads loading in two independent slots and shows whichever is
 * ready, reloading the other slot so one is usually waiting. Each slot has its own ad instance,
 * loading flag, retry counter and trace-id key. loadFirstRewardAd and loadSecondRewardAd start a
 * load behind their flag, and FirstLoadCallback and SecondLoadCallback clear that flag and retry a
 * failed load up to two more times. showRewardVideo picks a ready slot, attaches a playback
 * listener that reports clicks, rewards, durations and closes, and then shows the ad. Values that
 * later playback callbacks need, such as start time, ecpm and network unit id, are written to
 * AbConfigReader keys when the ad starts showing.
 */
package ad.reward.gromore

import lib.base.data.config.AbConfigReader
import ad.reward.gromore.video.listener.RewardAdCallback
import ad.reward.gromore.video.listener.RewardAdListener
import android.app.Activity
import cn.talmevo.common.stat.AdEventLogger
import cn.talmevo.common.toast.ToastUtils
import cn.talmevo.third.xlog.xLog
import cn.xngapp.lib.collect.EventCollector
import cn.xngapp.lib.collect.utils.CommonUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

/**
 * All state lives on this singleton, so both slots and the playback flags are shared by every
 * caller and every activity.
 */
object RewardVideoAdapter {
    private val tag = "GroMprAdapter"

    /**
     * Assigned when a load starts. showRewardVideo treats a non-null slot that is not isReady as
     * still preparing.
     */
    var firstRewardAd: GMRewardAd? = null
    var secondRewardAd: GMRewardAd? = null
    /**
     * True from the start of a first-slot load until that load succeeds or fails, or a show
     * callback clears it. While it is true, loadFirstRewardAd returns at once, so repeated load
     * requests collapse into one.
     */
    var firstLoading = false
    var secondLoading = false
    /**
     * Counts automatic reloads after failed first-slot loads. It is capped at 2 and reset to 0 on
     * success or when the cap is reached.
     */
    var firstRetryCount = 0
    var secondRetryCount = 0
    /**
     * Set by onVideoComplete or onSkippedVideo and cleared at each show. onRewardedAdClosed reads
     * both so that it does not send a second play event for the same view.
     */
    var videoCompleted = false
    var videoSkipped = false


    /**
     * 加载激励视频广告
     *
     * @mLocationId 广告位id
     * @mFrom 页面来源
     */
    fun loadFirstRewardAd(
        aty: Activity,
        mLocationId: String,
        mFrom: String,
        mid: String,
        callback: RewardAdCallback?
    ) {

        // The guards run in a fixed order: first a dead activity, then a load already running.
        // Only after both pass is the flag set, so a rejected call changes no state.
        xLog.e(
            tag,
            "start loadRewardVideoAd0000:  isloading =  $firstLoading $mLocationId"
        )

        // A destroyed or finishing activity cannot host the ad. Returning here leaves firstLoading
        // untouched.
        if (aty.isDestroyed || aty.isFinishing) {

            return
        }

        if (firstLoading) {
            return
        }
        // Only FirstLoadCallback or the show callbacks clear this again. If none of them ever
        // runs, every later first-slot load stays blocked.
        firstLoading = true

        AdEventLogger.log(aty, "loadRewardVideoAd", "loadRewardVideoAd", mid)


        // The user id and the reward name and amount go into the slot request. The amount is fixed
        // at 1000 for every load.
        val gmAdSlotRewardVideo = GMAdSlotRewardVideo.Builder()  //是否静音
            .setMuted(false)
            //激励视频的音量
            .setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(1000) //奖励的数量
            .setUserID(mid) //用户id

            .setUseSurfaceView(true)
            .setOrientation(1)
            .build()
        // A fresh id is made for each load. FirstLoadCallback keeps its own copy for its events,
        // while the shared "ad_trace_id" key is overwritten by the next first-slot load and is
        // what showRewardVideo later reads.
        val traceId = CommonUtils.get64Long()
        AbConfigReader.put("ad_trace_id", traceId)

        xLog.e("devuser", "traceid  start load $traceId")


        // Load-start event. The matching success, cached or failed event from FirstLoadCallback
        // carries the same trace_id.
        EventCollector.collect(
            "load", mapOf(
                "type" to "rewarded_video_ad",
                "status" to "start",
                "page" to mFrom,
                "trace_id" to traceId,
                "unit_id" to mLocationId
            )
        )

        // Each load replaces the reference with a new ad object.
        firstRewardAd =  GMRewardAd (aty, mLocationId)


        // The callback gets the activity and all request parameters so that a failed load can call
        // this method again as a retry.
        firstRewardAd?.loadAd(gmAdSlotRewardVideo, FirstLoadCallback(mFrom, traceId,mLocationId,callback,aty,mid))

    }

    /**
     * 加载激励视频广告
     *
     * @mLocationId 广告位id
     * @mFrom 页面来源
     */
    fun loadSecondRewardAd(
        aty: Activity,
        mLocationId: String,
        mFrom: String,
        mid: String,
        callback: RewardAdCallback?
    ) {

        // Runs the same sequence as loadFirstRewardAd, but on the second slot's flag, instance and
        // callback, and on the "ad_trace_id1" key.
        xLog.e(
            tag,
            "start loadRewardVideoAd11111:  isloading =  $secondLoading $mLocationId"
        )

        if (aty.isDestroyed || aty.isFinishing) {

            return
        }


        if (secondLoading) {
            return
        }
        secondLoading = true

        AdEventLogger.log(aty, "loadRewardVideoAd", "loadRewardVideoAd", mid)


        val gmAdSlotRewardVideo = GMAdSlotRewardVideo.Builder()  //是否静音
            .setMuted(false)
            //激励视频的音量
            .setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(1000) //奖励的数量
            .setUserID(mid) //用户id

            .setUseSurfaceView(true)
            .setOrientation(1)
            .build()

        val traceId = CommonUtils.get64Long()
        // This key is kept apart from the first slot's so that each slot's show event can report
        // the trace id of its own load.
        AbConfigReader.put("ad_trace_id1", traceId)

        xLog.e("devuser", "traceid  start load $traceId")


        EventCollector.collect(
            "load", mapOf(
                "type" to "rewarded_video_ad",
                "status" to "start",
                "page" to mFrom,
                "trace_id" to traceId,
                "unit_id" to mLocationId
            )
        )

        secondRewardAd = GMRewardAd(aty, mLocationId)


        secondRewardAd?.loadAd(gmAdSlotRewardVideo, SecondLoadCallback(mFrom, traceId,mLocationId,callback,aty,mid))

    }

    /**
     * 展示激励视频广告
     *
     * @mLocationId 广告位id
     * @mFrom 页面来源
     * @mFromPos 从哪个坑位看广告的
     */
    fun showRewardVideo(
        aty: Activity,
        mLocationId: String,
        mFrom: String,
        mFromPos: String,
        mid: String,
        listener: RewardAdListener?
    ): Boolean {

        // Neither slot has started a load, so the user is asked to wait and both slots begin
        // loading. The caller gets onNotReady and a false result.
        if (firstRewardAd == null && secondRewardAd == null) {
            EventCollector.collect(
                "show", mapOf(
                    "type" to "button",
                    "page" to mFrom,
                    "trace_id" to AbConfigReader.getString("ad_trace_id"),
                    "name" to "toastPreparing"
                )
            )
            ToastUtils.show("视频准备中，请稍后再试~")
            AdEventLogger.log(aty, "init_ad_load", "loadRewardVideoAdAndShow =视频准备中1", mid)
            listener?.onNotReady()
            // These background loads pass null callbacks, so they report nothing back to the
            // caller.
            loadFirstRewardAd(aty, mLocationId, mFrom, mid, null)
            loadSecondRewardAd(aty, mLocationId, mFrom, mid, null)
            return false
        }


        // These hold the chosen ad, the trace id of its load and the slot index. The listener
        // below captures all three.
        var mttRewardAd: GMRewardAd? = null;
        var reorderTraceId = "";
        // 0：展示第一个广告，1：展示第二个广告
        var addType = 0;
        // When both slots are ready, the first slot is shown.
        if (firstRewardAd?.isReady == true) {
            //视屏广告已经加载完成
            xLog.e(tag, "  ------  000  mttRewardAd!!.isReady   ------  ")
            mttRewardAd = firstRewardAd;
            reorderTraceId = AbConfigReader.getString("ad_trace_id")
            addType = 0;
            // When secondRewardAd is null, the isReady comparison gives null rather than false, so
            // the explicit null check is what starts a load for an empty second slot. A slot that
            // is still loading is skipped by the guard inside loadSecondRewardAd.
            if (secondRewardAd == null || secondRewardAd?.isReady == false) {
                loadSecondRewardAd(aty, mLocationId, mFrom, mid, null)
            }

        } else {
            // Reached when the first slot is null or not ready.
            if (secondRewardAd?.isReady == true) {
                //视屏广告已经加载完成
                xLog.e(tag, "  ------    11111 mttRewardAd!!.isReady   ------  ")
                mttRewardAd = secondRewardAd;
                reorderTraceId = AbConfigReader.getString("ad_trace_id1");
                addType = 1;

                // The first slot gets a reload attempt here. If it is still loading, firstLoading
                // turns the call into a no-op.
                loadFirstRewardAd(aty, mLocationId, mFrom, mid, null)


            } else {
                //视屏广告没有加载完成，开始加载
                EventCollector.collect(
                    "show", mapOf(
                        "type" to "button",
                        "page" to mFrom,
                        "trace_id" to AbConfigReader.getString("ad_trace_id"),
                        "name" to "toastPreparing"
                    )
                )
                // This is the same not-ready path as above, reached when a slot exists but neither
                // is ready, for example while both loads are still running.
                ToastUtils.show("视频准备中，请稍后再试~")
                AdEventLogger.log(aty, "init_ad_load", "loadRewardVideoAdAndShow =视频准备中1", mid)
                listener?.onNotReady()
                loadFirstRewardAd(aty, mLocationId, mFrom, mid, null)
                loadSecondRewardAd(aty, mLocationId, mFrom, mid, null)
                return false
            }
        }

        // onShowStart fires before the SDK listener is attached and before the ad is shown, so it
        // does not mean the ad is visible.
        listener?.onShowStart(mLocationId)

        // The anonymous listener captures mttRewardAd, addType, reorderTraceId and this call's
        // parameters. It is attached before showRewardAd below.
        mttRewardAd?.setRewardAdListener(object : GMRewardedAdListener {

            override fun onRewardClick() {
                //视频广告点击回调
                xLog.e(tag, "   onRewardClick: ")
                // Reads the network unit id that onRewardedAdShow stored.
                listener?.onAdClick(AbConfigReader.getString("play_reward_id"))
                EventCollector.collect(
                    "click", mapOf(
                        "type" to "rewarded_video_ad",
                        "page" to mFrom,
                        "name" to "",
                        "ecpm" to AbConfigReader.getString("play_reward_ecpm"),
                        "unit_id" to AbConfigReader.getString("play_reward_id")
                    )
                )
            }

            override fun onRewardVerify(rewardItem: RewardItem) {
                //视频广告奖励回调
                var transId = ""
                // transId stays an empty string when there is no custom data, when the key is
                // missing, or when its value is not a String. A null value fails the cast and is
                // caught below.
                if (rewardItem.customData != null) {
                    xLog.e(tag, "   onRewardVerify:  customData " + rewardItem.customData.toString())
                    try {
                        transId = rewardItem.customData.get("transId") as String
                        xLog.e(tag, "   onRewardVerify:  KEY_TRANS_ID $transId")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // Called on every verify, even when transId is empty.
                listener?.onRewardVerify(transId)

            }

            override fun onRewardedAdClosed() {
                //视频广告关闭回调
                xLog.e(tag, "   onRewardedAdClosed: ad_id" + AbConfigReader.getString("play_reward_id"))

                // Complete and skip have already sent a play event with their own duration. A
                // close therefore reports one only when the view ended in neither way, for example
                // when it was closed early.
                if (!videoCompleted && !videoSkipped) {
                    // play_duration is set to 0 at show, so this is the number of milliseconds
                    // since show. For example, shown at 1,000,000 and closed at 1,017,500 gives
                    // 17,500, which is reported as "17" because the division truncates.
                    val duration =
                        AbConfigReader.getLong("play_duration") + System.currentTimeMillis() - AbConfigReader.getLong(
                            "play_time"
                        )
                    EventCollector.collect(
                        "play", mapOf(
                            "type" to "rewarded_video_ad",
                            "page" to mFrom,
                            "from_page" to mFrom,
                            "from_position" to mFromPos,
                            "ecpm" to AbConfigReader.getString("play_reward_ecpm"),
                            "unit_id" to AbConfigReader.getString("play_reward_id"),
                            "duration" to (duration / 1000).toString()
                        )
                    )

                }
                // Falls back to 0.0 when the stored ecpm is not a number, such as an empty string.
                var ecpm = 0.00
                try {
                    ecpm = AbConfigReader.getString("play_reward_ecpm").toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listener?.onAdClosed(AbConfigReader.getString("play_reward_id"), ecpm)
                xLog.e("devuser", "traceid  onRewardedAdClosed = " + AbConfigReader.getString("ad_trace_id"))

                // Close-button click event, sent after the listener has been told about the close.
                EventCollector.collect(
                    "click", mapOf(
                        "type" to "rewarded_video_ad",
                        "page" to mFrom,
                        "ecpm" to AbConfigReader.getString("play_reward_ecpm"),
                        "unit_id" to AbConfigReader.getString("play_reward_id"),
                        "name" to "ad_close_btn"

                    ), null, true
                )

                //释放广告
                mttRewardAd?.destroy()

            }

            // Clears the shown slot's loading flag, then resets the play clock and the completion
            // flags before any later playback callback reads them.
            override fun onRewardedAdShow() {
                //视频广告展示回调
                if (addType == 0) firstLoading = false else secondLoading = false
                // Play durations are measured from here.
                AbConfigReader.put("play_time", System.currentTimeMillis())
                AbConfigReader.put("play_duration", 0)
                videoCompleted = false;
                videoSkipped = false;

                // preEcpm is parsed behind a forced non-null. A missing value or non-numeric text
                // throws, the exception is caught, and the price stays 0.0.
                var editedPrice = 0.0
                try {
                    editedPrice = mttRewardAd?.showEcpm?.preEcpm?.toDouble()!!
                } catch (e: Exception) {
                }
                // addType tells the listener which slot was shown: 0 for the first, 1 for the
                // second.
                listener?.onAdShow(mttRewardAd?.showEcpm?.adNetworkRitId ?: "", editedPrice, addType)

                xLog.e("devuser", "  onRewardedAdShow = " + mttRewardAd?.showEcpm?.adNetworkRitId)


                // When the SDK reports no showEcpm, the show event's ecpm falls back to "0" and
                // its unit_id to the requested location id.
                EventCollector.collect(
                    "show", mapOf(
                        "type" to "rewarded_video_ad",
                        "status" to "success",
                        "page" to mFrom,
                        "ecpm" to (mttRewardAd?.showEcpm?.preEcpm ?: "0"),
                        "trace_id" to reorderTraceId,
                        "unit_id" to (mttRewardAd?.showEcpm?.adNetworkRitId ?: mLocationId)
                    ),
                    null, true
                )
                // The click, close, complete and skip callbacks read these keys, so they must be
                // written here. Each show overwrites them.
                AbConfigReader.put("play_reward_ecpm", mttRewardAd?.showEcpm?.preEcpm ?: "0")
                AbConfigReader.put("play_reward_id", mttRewardAd?.showEcpm?.adNetworkRitId ?: "")
                xLog.e(tag, "   onRewardedAdShow:   ecpm" + mttRewardAd?.showEcpm?.preEcpm)
            }

            override fun onRewardedAdShowFail(error: AdError) {
                //视频广告展示失败回调
                EventCollector.collect(
                    "show", mapOf(
                        "type" to "rewarded_video_ad",
                        "status" to "failed",
                        "page" to mFrom,
                        "trace_id" to reorderTraceId,
                        "unit_id" to (mttRewardAd!!.showEcpm?.adNetworkRitId
                            ?: mLocationId)
                    )
                )

                // Reloads the slot that failed to show, chosen by addType.
                listener?.onAdError(error.code.toString(), error.message)
                // The slot's flag is cleared first because otherwise the reload would stop at the
                // loading guard.
                if (addType == 0) {
                    firstLoading = false;
                    loadFirstRewardAd(aty, mLocationId, mFrom, mid, null)
                } else {
                    secondLoading = false;
                    loadSecondRewardAd(aty, mLocationId, mFrom, mid, null)
                }
                xLog.e(tag, "   onRewardedAdShowFail: ")
            }

            // Marks the view as completed so that the later close does not send a duplicate play
            // event.
            override fun onVideoComplete() {
                //激励视频广告播放完毕回调
                videoCompleted = true;
                // Uses the same elapsed-since-show formula as onRewardedAdClosed.
                val duration =
                    AbConfigReader.getLong("play_duration") + System.currentTimeMillis() - AbConfigReader.getLong(
                        "play_time"
                    )
                xLog.e(
                    tag,
                    "   onVideoComplete: " + AbConfigReader.getString("play_reward_id") + "   duation = " + duration.toString()
                )
                EventCollector.collect(
                    "play", mapOf(
                        "type" to "rewarded_video_ad",
                        "page" to mFrom,
                        "from_page" to mFrom,
                        "from_position" to mFromPos,
                        "ecpm" to AbConfigReader.getString("play_reward_ecpm"),
                        "unit_id" to AbConfigReader.getString("play_reward_id"),
                        "duration" to (duration / 1000).toString()
                    )
                )
            }

            override fun onVideoError() {
                //视频广告播放异常回调
                xLog.e(tag, "   onVideoError: ")
                EventCollector.collect(
                    "show", mapOf(
                        "type" to "rewarded_video_ad",
                        "status" to "failed",
                        "page" to mFrom,
                        "trace_id" to reorderTraceId,
                        "unit_id" to (mttRewardAd?.showEcpm?.adNetworkRitId ?: mLocationId)
                    ), null, true
                )
                // The error is reported with an empty code and message, because this callback
                // receives no error details.
                listener?.onAdError("", "")

                // This reload goes through the normal loading guard, so it does nothing while that
                // slot's flag is still set.
                if (addType == 0) {
                    loadFirstRewardAd(aty, mLocationId, mFrom, mid, null)
                } else {
                    loadSecondRewardAd(aty, mLocationId, mFrom, mid, null)
                }

            }

            // Marks the view as skipped so that the close sends no second play event. The skip
            // click and the play duration are reported here.
            override fun onSkippedVideo() {
                //视频广告跳过回调
                videoSkipped = true;
                EventCollector.collect(
                    "click", mapOf(
                        "type" to "rewarded_video_ad",
                        "page" to mFrom,
                        "name" to "ad_skip_btn",
                        "unit_id" to AbConfigReader.getString("play_reward_id")
                    )
                )
                val duration =
                    AbConfigReader.getLong("play_duration") + System.currentTimeMillis() - AbConfigReader.getLong(
                        "play_time"
                    )
                xLog.e(tag, "   onSkippedVideo: $duration")
                EventCollector.collect(
                    "play", mapOf(
                        "type" to "rewarded_video_ad",
                        "page" to mFrom,
                        "from_page" to mFrom,
                        "from_position" to mFromPos,
                        "ecpm" to AbConfigReader.getString("play_reward_ecpm"),
                        "unit_id" to AbConfigReader.getString("play_reward_id"),
                        "duration" to (duration / 1000).toString()
                    )
                )
            }
        })
        //展示广告
        mttRewardAd?.showRewardAd(aty)

        // True only means the show was started. The outcome arrives through the listener.
        return true

    }


    /**
     * Bound to one load request. It keeps that request's page, trace id, requested unit id and
     * optional caller callback, and reads the shared firstRewardAd for ecpm results.
     */
    private  class FirstLoadCallback(private val mFrom: String,val traceId: String,val unitId: String,private val callback:RewardAdCallback?,private val activity: Activity,private val mid: String
    ) : GMRewardedAdLoadCallback {

        /**
         * Resets the retry count and the loading flag so that the next loadFirstRewardAd call is
         * allowed.
         */
        override fun onRewardVideoAdLoad() {
            //视频广告加载完成回调
            firstRetryCount = 0
            firstLoading = false;
            xLog.e(tag, "traceid  onRewardVideoAdLoad = " + AbConfigReader.getString("ad_trace_id"))
            xLog.e(
                tag,
                "  onRewardVideoAdLoad  0000   adid =   " + firstRewardAd?.bestEcpm?.adNetworkRitId + "  bestEcpm =" + firstRewardAd?.bestEcpm?.preEcpm
            )
            // The event uses this request's captured traceId. The bestEcpm values fall back to ""
            // for ecpm and to the requested unit id.
            val loadParams = mapOf(
                "type" to "rewarded_video_ad",
                "status" to "success",
                "page" to mFrom,
                "trace_id" to traceId,
                "ecpm" to (firstRewardAd?.bestEcpm?.preEcpm ?: ""),
                "unit_id" to (firstRewardAd?.bestEcpm?.adNetworkRitId ?: unitId)
            )
            // Stays 0.0 when bestEcpm or preEcpm is null, or when the text is not numeric and the
            // exception is caught.
            var ecpm = 0.00
            try {
                ecpm = firstRewardAd?.bestEcpm?.preEcpm?.toDouble() ?: ecpm
            } catch (e: Exception) {
            }
            // Only the first slot stores video_ad_ecpm. The second slot's success path does not
            // write it.
            AbConfigReader.put("video_ad_ecpm", ecpm)
            EventCollector.collect("load", loadParams)
            // The caller gets the ecpm string and the network unit id, with "" and the requested
            // id as fallbacks.
            callback?.onAdLoaded(firstRewardAd?.bestEcpm?.preEcpm?:"",firstRewardAd?.bestEcpm?.adNetworkRitId?:unitId)

            AdEventLogger.log(activity, "init_ad_success", "init_ad_success", mid)
        }


        //视频缓存完成回调
        override fun onRewardVideoCached() {
            // Reports the cached state separately from load success. Here unit_id is always the
            // requested id.
            xLog.e(
                "devuser",
                "traceid 0000 onRewardVideoCached" + AbConfigReader.getString("ad_trace_id")
            )
            EventCollector.collect(
                "load",
                mapOf(
                    "type" to "rewarded_video_ad",
                    "status" to "cached",
                    "page" to mFrom,
                    "trace_id" to traceId,
                    "ecpm" to (firstRewardAd?.bestEcpm?.preEcpm ?: ""),
                    "unit_id" to unitId
                )
            )
        }

        /**
         * The flag is cleared first so that the retry below passes the loading guard.
         */
        override fun onRewardVideoLoadFail(adError: AdError) {
            //视频广告加载失败回调
            firstLoading = false
            xLog.e(
                "devuser",
                "traceid  onRewardVideoLoadFail" + AbConfigReader.getString("ad_trace_id")
            )


            val failParams = mapOf(
                "type" to "rewarded_video_ad",
                "status" to "failed",
                "page" to mFrom,
                "trace_id" to traceId,
                "unit_id" to unitId,
                "err_code" to adError.code.toString(),
                "err_msg" to adError.message

            )
            // Only the original load's caller is told. Retries pass a null callback, so later
            // failures in the chain reach the event log only.
            callback?.onLoadFail(adError.code.toString(),adError.message)
            EventCollector.collect("load", failParams)

            xLog.e(tag, "gromor load RewardVideo ad error : ${adError.code}, ${adError.message}")
            AdEventLogger.log(
                activity,
                "init_ad_error",
                "initFirstVideo_error=" + adError + ".message",
                mid
            )
            // The failed instance is released before the retry assigns a new one to firstRewardAd.
            firstRewardAd?.destroy()

            // Each failure chain gets at most two retries. The count goes from 0 to 1 and from 1
            // to 2 with a reload each time; a third failure sees 2 and resets the count to 0
            // without reloading, so three attempts are made in total.
            if (firstRetryCount < 2) {
                firstRetryCount++

                loadFirstRewardAd(activity, unitId, mFrom, mid, null)

            } else {
                firstRetryCount = 0

            }

        }

    }

    /**
     * Plays the same role as FirstLoadCallback for the second slot, using secondRewardAd,
     * secondLoading and secondRetryCount.
     */
    private  class SecondLoadCallback(private val mFrom: String,val traceId: String,val unitId: String,private val callback:RewardAdCallback?,private val activity: Activity,private val mid: String
    ) : GMRewardedAdLoadCallback {

        override fun onRewardVideoAdLoad() {
            //视频广告加载完成回调
            secondRetryCount = 0
            // Clearing the flag lets the next loadSecondRewardAd call, such as the one made from
            // showRewardVideo, start a load.
            secondLoading = false;
            xLog.e(tag, "traceid 1111 onRewardVideoAdLoad = " + AbConfigReader.getString("ad_trace_id1"))
            xLog.e(
                tag,
                "  onRewardVideoAdLoad  1111   adid =   " + secondRewardAd?.bestEcpm?.adNetworkRitId + "  bestEcpm =" + secondRewardAd?.bestEcpm?.preEcpm
            )
            EventCollector.collect(
                "load", mapOf(
                    "type" to "rewarded_video_ad",
                    "status" to "success",
                    "page" to mFrom,
                    "trace_id" to traceId,
                    "ecpm" to (secondRewardAd?.bestEcpm?.preEcpm ?: ""),
                    "unit_id" to (secondRewardAd?.bestEcpm?.adNetworkRitId ?: unitId)
                )
            )

            // Unlike the first slot, this path stores no ecpm in AbConfigReader.
            callback?.onAdLoaded(secondRewardAd?.bestEcpm?.preEcpm?:"",secondRewardAd?.bestEcpm?.adNetworkRitId?:unitId)

            AdEventLogger.log(activity, "init_ad_success", "init_ad_success", mid)
        }


        //视频缓存完成回调
        override fun onRewardVideoCached() {
            xLog.e(
                "devuser",
                "traceid 1111 onRewardVideoCached" + AbConfigReader.getString("ad_trace_id1")
            )
            EventCollector.collect(
                "load",
                mapOf(
                    "type" to "rewarded_video_ad",
                    "status" to "cached",
                    "page" to mFrom,
                    "trace_id" to traceId,
                    "ecpm" to (secondRewardAd?.bestEcpm?.preEcpm ?: ""),
                    "unit_id" to unitId
                )
            )
        }

        /**
         * Same failure handling as the first slot: clear the flag, notify and log, release the
         * instance, then retry up to two times.
         */
        override fun onRewardVideoLoadFail(adError: AdError) {
            //视频广告加载失败回调
            secondLoading = false
            xLog.e(
                "devuser",
                "traceid 1111 onRewardVideoLoadFail" + AbConfigReader.getString("ad_trace_id1")
            )
            val failParams = mapOf(
                "type" to "rewarded_video_ad",
                "status" to "failed",
                "page" to mFrom,
                "trace_id" to traceId,
                "unit_id" to unitId,
                "err_code" to adError.code.toString(),
                "err_msg" to adError.message

            )
            callback?.onLoadFail(adError.code.toString(),adError.message)
            EventCollector.collect("load", failParams)

            xLog.e(tag, "gromor load RewardVideo ad error : ${adError.code}, ${adError.message}")
            AdEventLogger.log(
                activity,
                "init_ad_error",
                "initFirstVideo_error=" + adError + ".message",
                mid
            )
            secondRewardAd?.destroy()

            // Follows the same count as the first slot: reloads at counts 0 and 1, then resets to
            // 0 on the third failure.
            if (secondRetryCount < 2) {
                secondRetryCount++
                loadSecondRewardAd(activity, unitId, mFrom, mid, null)
            } else {
                secondRetryCount = 0
            }

        }

    }



}
