/*
 * Three callbacks from DPLikeButton, each handed the button involved.
 */
package com.bytedance.sdk.dp.host.core.view.like;

/**
 * Hears a like button's changes; interceptClick may veto a click.
 */
public interface LikeListener {
    boolean interceptClick(DPLikeButton button);

    void onLiked(DPLikeButton button);

    void onUnliked(DPLikeButton button);
}
