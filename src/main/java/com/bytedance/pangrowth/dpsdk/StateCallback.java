/*
 * Receives a timer's running state when that state changes.
 */
package com.bytedance.pangrowth.dpsdk;

public interface StateCallback {
    void onStateChanged(boolean isTimerRunning);
}
