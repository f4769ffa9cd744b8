/*
 * Forwards messages on the given looper to a callback held only weakly, so the handler does not
 * keep the callback alive. Once the callback is collected, messages are dropped silently.
 */
package com.bytedance.pangrowth.dpsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {
    WeakReference<MessageCallback> callback;

    public WeakMessageHandler(Looper looper, MessageCallback cb) {
        super(looper);
        callback = new WeakReference<>(cb);
    }

    @Override
    public void handleMessage(Message msg) {
        // The reference is read once so that it cannot be cleared between the null check and the
        // call.
        MessageCallback cb = callback.get();
        if (cb != null && msg != null) {
            cb.onMessage(msg);
        }
    }

    public interface MessageCallback {
        void onMessage(Message message);
    }
}
