/*
 * Shows the message as a short toast through the application context, so the toast is tied to the
 * application rather than to the caller's activity.
 */
package com.bytedance.pangrowth.reward.core.log;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast that tells a developer what the debug build is missing.
 */
public class DebugToast {
    public static final DebugToast instance = new DebugToast();

    public void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
