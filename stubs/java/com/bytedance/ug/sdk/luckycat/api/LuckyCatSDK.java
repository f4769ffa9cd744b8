/* Stand-in for the reward SDK's task and reward entry (closed SDK; its server can't be had): it keeps
 * what it is handed, by call name, so a test can play the SDK's part. */
package com.bytedance.ug.sdk.luckycat.api;

import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;

import java.util.HashMap;
import java.util.Map;

public class LuckyCatSDK {
    public static final int VERSION_CODE = 1010;
    public static final String VERSION_NAME = "1.0.1.0";
    /** Call name to the last argument handed in; an unregister call removes its listener. */
    public static final Map<String, Object> received = new HashMap<>();
    /** The red-dot data the SDK holds; null until it has fetched some. */
    public static Object redDotData;
    public static int redDotStarts;

    public static void checkTaskReward(String taskKey, ICheckRewardCallback callback) { received.put("checkTaskReward:" + taskKey, callback); }
    public static void goReward(Context context, SchemaModel model, IGoRewardCallback callback) { received.put("goReward", model); }
    public static void queryCurrentReward(IGetRewardOneTimeCallback callback) { received.put("queryCurrentReward", callback); }
    public static void queryNoticeInfo(IGetNoticeInfoCallback callback) { received.put("queryNoticeInfo", callback); }
    public static void registerCpmListener(ICpmCallback callback) { received.put("cpm", callback); }
    public static void unregisterCpmListener() { received.remove("cpm"); }
    public static void registerRewardQueryListener(IRewardChangeListener listener) { received.put("rewardQuery", listener); }
    public static void unregisterRewardQueryListener() { received.remove("rewardQuery"); }
    public static void registerTaskRewardListener(ITaskRewardListener listener) { received.put("taskReward", listener); }
    public static void unregisterTaskRewardListener(ITaskRewardListener listener) { received.remove("taskReward", listener); }
    public static Object getRedDotData() { return redDotData; }
    public static void startRedDot() { redDotStarts++; }
}
