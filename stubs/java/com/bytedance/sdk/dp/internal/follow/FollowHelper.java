/* Stand-in for the content SDK's follow state (com.bytedance.sdk.dp.internal.follow.FollowHelper, closed SDK): read from the author model. */
package com.bytedance.sdk.dp.internal.follow;

import com.bytedance.sdk.dp.internal.model.AuthorCard;

public class FollowHelper {
    public static boolean isFollowed(AuthorCard author) {
        return author.followed;
    }
}
