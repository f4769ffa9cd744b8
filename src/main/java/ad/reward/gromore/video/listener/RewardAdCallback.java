/*
 * Reports a slot preload's result: its ecpm and unit id on success, or a code and message on
 * failure.
 */
package ad.reward.gromore.video.listener;

/**
 * The outcome of preloading a rewarded video into a slot.
 */
public interface RewardAdCallback {
    void onAdLoaded(String ecpm, String unitId);

    void onLoadFail(String code, String message);
}
