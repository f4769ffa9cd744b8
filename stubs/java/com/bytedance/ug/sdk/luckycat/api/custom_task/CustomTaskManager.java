/* Stand-in for the reward SDK's custom-task store (closed SDK; its server can't be had): it keeps each
 * call's task key, step and callback, so a test can play the SDK's part. */
package com.bytedance.ug.sdk.luckycat.api.custom_task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomTaskManager {
    /** One entry per call: the call name, then its arguments in order. */
    public static final List<List<Object>> calls = new ArrayList<>();

    public static void getMultiTimeTaskProgress(String taskKey, IMultiTimeTaskCallback callback) { calls.add(Arrays.asList("progress", taskKey, callback)); }
    public static void getOneTimeTaskStatus(String taskKey, IOneTimeTaskCallback callback) { calls.add(Arrays.asList("status", taskKey, callback)); }
    public static void updateOneTimeTaskDone(String taskKey, boolean showToast, IUpdateOneTimeTaskCallback callback, int step) { calls.add(Arrays.asList("done", taskKey, showToast, callback, step)); }
    public static void updateOneTimeTaskDone(String taskKey, boolean showToast, IUpdateOneTimeTaskCallback callback, int step, TaskExtra extra) { calls.add(Arrays.asList("done", taskKey, showToast, callback, step, extra)); }
    public static void updateMultiTimeTask(String taskKey, boolean showToast, int progress, IUpdateMultiTimeTaskCallback callback) { calls.add(Arrays.asList("progress+", taskKey, showToast, progress, callback)); }
    public static void updateMultiTimeTask(String taskKey, boolean showToast, int progress, IUpdateMultiTimeTaskCallback callback, TaskExtra extra) { calls.add(Arrays.asList("progress+", taskKey, showToast, progress, callback, extra)); }
}
