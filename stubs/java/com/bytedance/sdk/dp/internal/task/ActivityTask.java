/* Stand-in for the content SDK's task that runs on a page (closed SDK). */
package com.bytedance.sdk.dp.internal.task;

import android.app.Activity;

public abstract class ActivityTask {
    public abstract void execute(Activity activity);
}
