/*
 * Receives window focus changes from the view that setWindowFocusChangedListener installs it on.
 */
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

public interface IRedPackagePendantWindowFocusListener {

    void onWindowFocusChanged(boolean hasFocus);
}
