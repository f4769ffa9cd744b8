/* Stand-in for the content SDK's author model (com.bytedance.sdk.dp.internal.model.AuthorCard, closed SDK): id, name and whether the viewer follows. */
package com.bytedance.sdk.dp.internal.model;

public class AuthorCard {
    private final String id;
    public String name;
    public boolean followed;

    public AuthorCard(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
