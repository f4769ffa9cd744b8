/*
 * Stand-in for the ad mediation SDK's rewarded video (closed SDK). No ad network is here: a load with
 * a unit id succeeds at once once the SDK is initialised (an empty unit id fails), and showing a loaded ad reports, on the main
 * thread and in this order, show, reward verify (with a fresh trans id), complete and close. It makes
 * up no reward amounts; the ecpm it reports is 0.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GMRewardAd {
    private final String unitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private GMRewardedAdListener listener;
    private boolean ready;
    private GMAdEcpmInfo ecpm;

    public GMRewardAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            callback.onRewardVideoLoadFail(new AdError(40000, "广告SDK未初始化"));
            return;
        }
        if (unitId == null || unitId.isEmpty()) {
            callback.onRewardVideoLoadFail(new AdError(40001, "广告位ID为空"));
            return;
        }
        ecpm = new GMAdEcpmInfo(unitId, "0");
        ready = true;
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpm;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (!ready || l == null) {
            return;
        }
        ready = false;
        Map<String, Object> data = new HashMap<>();
        data.put("transId", UUID.randomUUID().toString());
        main.post(l::onRewardedAdShow);
        main.post(() -> l.onRewardVerify(new RewardItem(data)));
        main.post(l::onVideoComplete);
        main.post(l::onRewardedAdClosed);
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
