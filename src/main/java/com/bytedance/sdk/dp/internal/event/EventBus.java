/*
 * Process-wide singleton; post calls the listeners synchronously.
 */
package com.bytedance.sdk.dp.internal.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted event to every registered listener, in the order they registered, on the
 * poster's thread.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    /**
     * Copy-on-write, so a listener may register or unregister during post without breaking the
     * loop; a running post keeps the list it started with.
     */
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        // A listener that is already present is not added again, so it never hears one event
        // twice.
        listeners.addIfAbsent(listener);
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void post(Event event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
