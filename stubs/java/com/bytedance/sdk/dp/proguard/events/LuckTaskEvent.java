/* Stand-in for the content SDK's luck task event (closed SDK). */
package com.bytedance.sdk.dp.proguard.events;

import com.bytedance.sdk.dp.internal.event.Event;

public class LuckTaskEvent extends Event {
    private Object task;
    public boolean cancelled;

    public LuckTaskEvent(Object task) {
        this.task = task;
    }

    public Object getTask() { return task; }
    public void setTask(Object task) { this.task = task; }
    public void cancel() { cancelled = true; }
}
