/* Stand-in for the content SDK's feed item model (com.bytedance.sdk.dp.internal.model.AuthorInfo, closed SDK): an item and its author. */
package com.bytedance.sdk.dp.internal.model;

public class AuthorInfo {
    private final AuthorCard authorCard;

    public AuthorInfo(AuthorCard authorCard) {
        this.authorCard = authorCard;
    }

    public AuthorCard getAuthorCard() {
        return authorCard;
    }
}
