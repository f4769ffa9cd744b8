package com.bytedance.sdk.dp.internal.event;

/**
 * Something that happened in the SDK, posted on the {@link EventBus}.
 */
public class Event {
}
