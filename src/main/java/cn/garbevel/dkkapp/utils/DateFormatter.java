/*
 * Turns epoch milliseconds into date-and-time text.
 */
package cn.garbevel.dkkapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's time zone. */
    public static String format(long millis) {
        // A new SimpleDateFormat is made on every call, since one instance is not safe to share
        // across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
