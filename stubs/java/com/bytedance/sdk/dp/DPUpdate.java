/* Stand-in for the content SDK's update hook (closed SDK): it keeps the extras handed over from the reward SDK. */
package com.bytedance.sdk.dp;

import java.util.Map;

public class DPUpdate {
    public static Map<String, String> extraFromLuckycat;

    public static void setExtraFromLuckycat(Map<String, String> extra) { extraFromLuckycat = extra; }
}
