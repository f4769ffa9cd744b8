/* Stand-in for the reward SDK's task entrance factory (closed SDK): an entrance that knows its task. */
package com.bytedance.ug.sdk.luckycat.impl.view;

import android.app.Activity;

import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance;

public class TaskEntranceFactory {
    public static ITaskEntrance create(Activity activity, String taskKey) {
        return new Entrance(taskKey);
    }

    public static class Entrance implements ITaskEntrance {
        public final String taskKey;

        Entrance(String taskKey) {
            this.taskKey = taskKey;
        }
    }
}
