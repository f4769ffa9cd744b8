/*
 * Contract for a menu page: build its view, and clean up on dismiss.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.view.View;

/**
 * A page of the dislike menu.
 */
public interface DislikeItem {
    View createView();

    void onDismiss();
}
