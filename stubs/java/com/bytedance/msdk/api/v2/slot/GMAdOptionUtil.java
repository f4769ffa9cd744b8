/* Stand-in for the ad mediation SDK's per-network slot options (closed SDK); the options carry nothing here. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static Builder getGMAdSlotGDTOption() {
        return new Builder();
    }

    public static Builder getGMAdSlotBaiduOption() {
        return new Builder();
    }

    public static class Builder {
        public Object build() {
            return new Object();
        }
    }
}
