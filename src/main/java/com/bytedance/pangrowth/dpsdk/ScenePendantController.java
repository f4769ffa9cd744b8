/*
 * Drives one pendant view at a time for a single current scene. attach replaces the pendant and
 * hides it, and showPendant makes it visible and posts a hide message on the main looper after the
 * given number of seconds. That message, hidePendant or removePendant then turn it off. Show and
 * hide calls for any other scene are ignored. Every change tells the optional StateCallback
 * whether the hide timer is running.
 */
package com.bytedance.pangrowth.dpsdk;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the pendant of the current content scene for its notify time, in seconds, then hides it.
 * The host adds each pendant that RedPendantManager creates with {@link #attach}.
 */
public class ScenePendantController implements PendantController, WeakMessageHandler.MessageCallback {
    private static final int MSG_HIDE = 1;

    /**
     * Built on the main looper, so the delayed hide reaches onMessage on the UI thread.
     */
    private final WeakMessageHandler handler = new WeakMessageHandler(Looper.getMainLooper(), this);
    private final StateCallback stateCallback;
    private ScenePendant current;
    private int currentScene;

    public ScenePendantController(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /** Makes the pendant the one of its scene; it stays hidden until the scene shows it. */
    public void attach(int scene, View pendant) {
        // Replaces any earlier pendant reference without touching that earlier view or its parent.
        current = new ScenePendant(scene, pendant);
        currentScene = scene;
        pendant.setVisibility(View.GONE);
    }

    @Override
    public void hidePendant(int scene) {
        if (current != null && scene == currentScene) {
            handler.removeMessages(MSG_HIDE);
            current.getPendant().setVisibility(View.GONE);
            report(false);
        }
    }

    @Override
    public void showPendant(int i, int scene) {
        if (current == null || scene != currentScene) {
            return;
        }
        current.getPendant().setVisibility(View.VISIBLE);
        // Any pending hide is cancelled before the new one is posted, so a repeated show restarts
        // the countdown; for example i = 5 posts the hide 5000 ms later.
        handler.removeMessages(MSG_HIDE);
        handler.sendEmptyMessageDelayed(MSG_HIDE, i * 1000L);
        report(true);
    }

    @Override
    public int getCurrentScene() {
        return currentScene;
    }

    @Override
    public void setPaused(boolean paused) {
        // Reports the timer as running only when not paused and a hide is still queued; the queued
        // hide itself is left in place.
        report(!paused && handler.hasMessages(MSG_HIDE));
    }

    @Override
    public void removePendant() {
        handler.removeMessages(MSG_HIDE);
        // The view is detached only when its parent is a ViewGroup. current is cleared either way,
        // so show and hide calls do nothing until the next attach.
        if (current != null && current.getPendant().getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getPendant().getParent()).removeView(current.getPendant());
        }
        current = null;
        report(false);
    }

    @Override
    public void onMessage(Message message) {
        if (message.what == MSG_HIDE) {
            // Hides whichever scene is current when the message arrives.
            hidePendant(currentScene);
        }
    }

    private void report(boolean timerRunning) {
        if (stateCallback != null) {
            stateCallback.onStateChanged(timerRunning);
        }
    }
}
