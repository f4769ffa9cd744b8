/*
 * Receives every event posted on EventBus while registered there.
 */
package com.bytedance.sdk.dp.internal.event;

public interface EventListener {
    void onEvent(Event event);
}
