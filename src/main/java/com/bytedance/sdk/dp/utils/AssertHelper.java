/*
 * Argument check that throws IllegalArgumentException with the given message on null.
 */
package com.bytedance.sdk.dp.utils;

public class AssertHelper {

    /** Fails fast on a required argument that is missing. */
    public static void throwNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
