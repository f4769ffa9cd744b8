/*
 * Makes random numeric ids as text from a shared SecureRandom.
 */
package cn.xngapp.lib.collect.utils;

import java.security.SecureRandom;

public class CommonUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random positive 64-bit id, as text: trace ids that tie an ad's load, show and close events together. */
    public static String get64Long() {
        // Masking clears the sign bit, so -5 becomes 9223372036854775803; results range from 0 to
        // 2^63-1, up to 19 digits.
        return Long.toString(RANDOM.nextLong() & Long.MAX_VALUE);
    }
}
