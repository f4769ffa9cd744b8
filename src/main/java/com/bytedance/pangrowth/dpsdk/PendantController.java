/*
 * Pendant host operations that RedPendantManager calls when window focus changes.
 */
package com.bytedance.pangrowth.dpsdk;

interface PendantController {
    void hidePendant(int scene);
    void showPendant(int i, final int scene);
    int getCurrentScene();
    void setPaused(boolean paused);
    void removePendant();
}
