/*
 * Keeps static pendant state shared by the content scenes: an ad-playing flag, plus the start time
 * and reason of the latest notify. It also holds the helpers used on a pendant click, namely the
 * reward-limit check against RedPackageSDK and the scene's tip text with the toast that shows it.
 */
package com.bytedance.pangrowth.dpsdk;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;

/**
 * Pendant state shared by the content scenes: whether an ad is playing, when the last notify
 * started, and the tips shown on a pendant click.
 */
class PendantUtils {
    static final int SCENE_ARTICLE = 1011;
    static final int SCENE_VIDEO = 1002;

    static boolean adPlaying;
    static long notifyStart;
    static String notifyReason;

    /** Today's rewards are used up once the task is done. */
    static boolean isRewardLimitReached() {
        return RedPackageSDK.isTaskDone();
    }

    /** A short toast from the pendant, or from the app when there is no view. */
    static void showTip(String text, View view) {
        // Prefers the view's own context; with a null view it falls back to the SDK's context, and
        // when that is null too, no toast is shown.
        Context context = view != null ? view.getContext() : RedPackageSDK.getContext();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The article scene (1011) and the video scene (1002) get their own tip; every other scene
     * number gets the generic task tip.
     */
    static String getTipText(int scene) {
        if (scene == SCENE_ARTICLE) {
            return "阅读文章，领取金币";
        } else if (scene == SCENE_VIDEO) {
            return "观看视频，领取金币";
        }
        return "完成任务，领取金币";
    }

    static void updateAdPlaying(boolean playing) {
        adPlaying = playing;
    }

    static void markAdPlaying() {
        updateAdPlaying(true);
    }

    static void markNotifyStart(String reason) {
        // elapsedRealtime counts from boot, so the stored start time is not moved by wall-clock
        // changes.
        notifyStart = SystemClock.elapsedRealtime();
        notifyReason = reason;
    }
}
