/* Stand-in for the ad mediation SDK's rewarded-video slot (closed SDK): the request's settings. */
package com.bytedance.msdk.api.v2.slot;

/**
 * Only the user ID, reward name and amount reach the built slot; the other setters store nothing,
 * and only the user ID has a getter.
 */
public class GMAdSlotRewardVideo {
    final String userId;
    final String rewardName;
    final int rewardAmount;

    private GMAdSlotRewardVideo(Builder b) {
        userId = b.userId;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private String userId;
        private String rewardName;
        private int rewardAmount;

        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setGMAdSlotGDTOption(Object option) { return this; }
        public Builder setGMAdSlotBaiduOption(Object option) { return this; }
        public Builder setRewardName(String name) { rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { rewardAmount = amount; return this; }
        public Builder setUserID(String id) { userId = id; return this; }
        public Builder setUseSurfaceView(boolean use) { return this; }
        public Builder setOrientation(int orientation) { return this; }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
