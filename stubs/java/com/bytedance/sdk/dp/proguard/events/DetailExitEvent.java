/* Stand-in for the content SDK's detail-exit event (closed SDK). */
package com.bytedance.sdk.dp.proguard.events;

import com.bytedance.sdk.dp.internal.event.Event;

public class DetailExitEvent extends Event {
    public static DetailExitEvent obtain() {
        return new DetailExitEvent();
    }
}
