/*
 * The callbacks a showRewardVideo caller implements: the not-ready case, show start and show,
 * click, reward, close, and errors given as a code with a message.
 */
package ad.reward.gromore.video.listener;

/**
 * What a caller of RewardVideoAdapter.showRewardVideo hears about the video it asked for.
 */
public interface RewardAdListener {
    /** Neither slot had a video ready; both are loading now. */
    void onNotReady();

    /** A ready video is about to be shown for this unit id. */
    void onShowStart(String unitId);

    /**
     * The shown video was clicked, named by the unit id it came from.
     */
    void onAdClick(String unitId);

    /** The reward is granted; transId identifies it to the server ("" when the ad gave none). */
    void onRewardVerify(String transId);

    /** The video was closed; ecpm is the shown ad's price. */
    void onAdClosed(String unitId, double ecpm);

    /** The video is on screen: the network's unit id, its ecpm and the slot it came from (0 or 1). */
    void onAdShow(String unitId, double ecpm, int slot);

    /**
     * A failure, reported as the ad's code and message strings.
     */
    void onAdError(String code, String message);
}
