/*
 * Every call reopens the private preferences file "ab_config" through the app instance. put writes
 * with apply, so reads in the same process see the value at once while the disk write happens
 * later. Because all values are written as text through String.valueOf, each typed getter parses
 * that text on read.
 */
package lib.base.data.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.talmevo.common.base.BaseApplication;

/**
 * The app's key-value store (A/B switches, counters, cached account figures) on SharedPreferences.
 * Values are kept as text, so a key can be read back as any of the types it was written as.
 * An absent key reads as 0, false or "".
 */
public class AbConfigReader {

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("ab_config", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        prefs().edit().putString(key, String.valueOf(value)).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static int getInt(String key) {
        String value = getString(key);
        // A stored value that is not a whole number, such as "true" or "1.5", makes parseInt throw
        // NumberFormatException.
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public static long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    public static boolean getBoolean(String key) {
        // Only text equal to "true", ignoring case, reads as true, so "" and "1" both read as
        // false.
        return Boolean.parseBoolean(getString(key));
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }
}
