/*
 * Pairs a scene id with its pendant view. The view can be read back, and toString prints both
 * values under the labels mScene and mPendant.
 */
package com.bytedance.pangrowth.dpsdk;

import android.view.View;

class ScenePendant {
    private int scene;
    private View pendant;

    public ScenePendant(int sc, View mPendant) {
        this.scene = sc;
        this.pendant = mPendant;
    }

    public View getPendant() {
        return pendant;
    }

    @Override
    public String toString() {
        return "ScenePendant{" +
                "mScene=" + scene +
                ", mPendant=" + pendant +
                '}';
    }
}
