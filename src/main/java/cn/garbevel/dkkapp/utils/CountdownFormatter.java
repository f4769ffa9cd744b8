/*
 * Groups stateless static helpers: countdown text, digit pictures, the WeChat login dialog and
 * nick masking. The only shared data is the fixed digit table.
 */
package cn.garbevel.dkkapp.utils;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.widget.dialog.WeChatLoginDialog;

/**
 * Texts for countdowns and the recent-withdrawal barrage, and the login that pages ask for.
 */
public class CountdownFormatter {

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on; a negative count shows as 00:00. */
    public static String format(int seconds) {
        int s = Math.max(0, seconds);
        if (s >= 3600) {
            // For example, 3725 seconds gives "1:02:05", and 125 seconds gives "02:05" from the
            // line below.
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Indexed by digit, so entry i must be the picture for digit i.
     */
    private static final int[] DIGITS = {R.drawable.digit_0, R.drawable.digit_1, R.drawable.digit_2, R.drawable.digit_3,
            R.drawable.digit_4, R.drawable.digit_5, R.drawable.digit_6, R.drawable.digit_7, R.drawable.digit_8, R.drawable.digit_9};

    /** The picture of one digit 0-9, for the quiz's streak count. */
    @DrawableRes
    public static int getDigitDrawable(int digit) {
        // digit must be 0 to 9, since any other index throws ArrayIndexOutOfBoundsException.
        return DIGITS[digit];
    }

    /** Opens the WeChat login for a page that needs a logged-in user. */
    public static void requireLogin(Context context, LifecycleOwner owner, String source, boolean cancelable) {
        new WeChatLoginDialog(context, owner, source, cancelable).show();
    }

    /** A nick with all but its first character hidden: "李小明" becomes "李***". */
    public static String maskNick(String nick) {
        if (nick == null || nick.isEmpty()) {
            return "***";
        }
        // offsetByCodePoints keeps a first character made of a surrogate pair whole; for example,
        // "Tom" gives "T***".
        return nick.substring(0, nick.offsetByCodePoints(0, 1)) + "***";
    }
}
