/* Stand-in for the content SDK's dislike menu (com.bytedance.sdk.dp.host.core.view.dislike.DislikeMenu, closed SDK): it keeps whether a choice handled it and whether it is dismissed. */
package com.bytedance.sdk.dp.host.core.view.dislike;

public class DislikeMenu {
    public boolean handled;
    public boolean dismissed;

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void dismiss() {
        dismissed = true;
    }

    public static class DislikeMenuHolder {
        public Listener listener;
    }

    public interface Listener {
        void onNoDislike();
    }
}
