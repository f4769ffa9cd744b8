/* Stand-in for the content SDK's draw config of an author's feed (com.bytedance.sdk.dp.proguard.author.AuthorCallback, closed SDK); override what is set. */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;

public class AuthorCallback {
    public String getScene() {
        return null;
    }

    public String getAdCodeId() {
        return null;
    }

    public String getNativeAdCodeId() {
        return null;
    }

    public IDPDrawListener getDrawListener() {
        return null;
    }

    public IDPAdListener getAdListener() {
        return null;
    }

    public boolean isDisableLuckView() {
        return false;
    }

    public boolean isHideFollow() {
        return false;
    }
}
