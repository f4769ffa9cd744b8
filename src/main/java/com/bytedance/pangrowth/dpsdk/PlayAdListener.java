/*
 * Keeps PendantUtils' ad-playing flag in step with the SDK's playback events, then passes each
 * event to a hook that is empty here. Start and continue mark the ad as playing; pause and
 * complete clear the flag.
 */
package com.bytedance.pangrowth.dpsdk;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.Map;

public class PlayAdListener extends IDPAdListener {
    @Override
    public void onDPAdPlayComplete(Map<String, Object> param) {
        // The super call runs first, then the flag is updated, then the hook runs, so overrides
        // see the updated flag.
        super.onDPAdPlayComplete(param);
        PendantUtils.updateAdPlaying(false);
        handlePlayComplete(param);
    }

    @Override
    public void onDPAdPlayContinue(Map<String, Object> param) {
        super.onDPAdPlayContinue(param);
        PendantUtils.markAdPlaying();
        handlePlayContinue(param);
    }

    @Override
    public void onDPAdPlayPause(Map<String, Object> param) {
        super.onDPAdPlayPause(param);
        PendantUtils.updateAdPlaying(false);
        handlePlayPause(param);
    }

    @Override
    public void onDPAdPlayStart(Map<String, Object> param) {
        super.onDPAdPlayStart(param);
        PendantUtils.markAdPlaying();
        handlePlayStart(param);
    }

    /**
     * No-op by default; subclasses override it to react after the flag is already set.
     */
    public void handlePlayStart(Map<String, Object> param) {
    }

    public void handlePlayPause(Map<String, Object> param) {
    }

    public void handlePlayContinue(Map<String, Object> param) {
    }

    public void handlePlayComplete(Map<String, Object> param) {
    }
}
