/*
 * Shows a short toast with the application context, from any thread.
 */
package cn.talmevo.common.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.talmevo.common.base.BaseApplication;

/**
 * Short toasts from anywhere; a call off the main thread is moved onto it.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        // Off the main thread, the call reposts itself to the main looper and returns, so the
        // toast is only ever made on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(text));
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
