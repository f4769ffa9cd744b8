/* Stand-in for the content SDK's author model (com.bytedance.sdk.dp.internal.model.AuthorCard, closed SDK). */
package com.bytedance.sdk.dp.internal.model;

public class AuthorCard {
    private final String id;

    public AuthorCard(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
