/*
 * Loads a class by name with this class's loader, optionally running its static initialisers. It
 * then fetches the declared no-argument constructor, makes it accessible and calls it. Calls must
 * go in the order on(), constructor(), newInstance(), because newInstance uses the constructor
 * stored by constructor().
 */
package com.bytedance.pangrowth.reward.utils;

import java.lang.reflect.Constructor;

/**
 * Creates an instance of a class known by name through its no-argument constructor, private or not.
 */
public class Reflector {
    private final Class<?> type;
    private Constructor<?> constructor;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector on(String className, boolean initialize) throws ClassNotFoundException {
        // A false initialize loads the class without running its static blocks; they then run on
        // the first newInstance.
        return new Reflector(Class.forName(className, initialize, Reflector.class.getClassLoader()));
    }

    public Reflector constructor() throws NoSuchMethodException {
        constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return this;
    }

    public Object newInstance() throws ReflectiveOperationException {
        // Each call builds a new object; an exception thrown by the constructor arrives wrapped in
        // InvocationTargetException.
        return constructor.newInstance();
    }
}
