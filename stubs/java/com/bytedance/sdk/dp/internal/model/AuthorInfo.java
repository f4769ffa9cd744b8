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

    public boolean video;
    public String sourceUrl;
    public String groupSource;
    public long groupId;
    public boolean killCycle;
    public boolean noControl;

    public boolean isVideo() { return video; }
    public String getSourceUrl() { return sourceUrl; }
    public String getGroupSource() { return groupSource; }
    public long getGroupId() { return groupId; }
    public boolean isKillCycle() { return killCycle; }
    public boolean isNoControl() { return noControl; }
}
