/*
 * Keeps the last toast in a static field so that a new toast or cancelToast can cancel it first.
 */
package com.bytedance.sdk.dp.internal.util;

import android.content.Context;
import android.widget.Toast;

/**
 * The SDK's toasts: one at a time, cancelled when its page goes.
 */
public class ToastUtils {
    private static Toast toast;

    public static void showToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the page out of the static toast.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancelToast(Context context) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
