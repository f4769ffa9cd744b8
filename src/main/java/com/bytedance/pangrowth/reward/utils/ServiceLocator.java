/*
 * Keeps one service object per Class key in a concurrent map behind a singleton, so registration
 * and lookup can come from different threads.
 */
package com.bytedance.pangrowth.reward.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per service type, registered once and looked up by that type.
 */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator instance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> type, T service) {
        // A second register for the same type replaces the first; a null service makes put throw
        // NullPointerException, since ConcurrentHashMap refuses null values.
        services.put(type, service);
    }

    /** The registered service; throws when none is registered for the type. */
    public <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            throw new IllegalStateException("no service registered for " + type.getName());
        }
        // register's signature ties each value to its key type, so this cast succeeds for anything
        // stored through it.
        return type.cast(service);
    }
}
