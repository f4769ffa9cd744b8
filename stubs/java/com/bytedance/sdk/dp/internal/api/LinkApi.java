/* Stand-in for the content SDK's share-link API; there is no link server, so a link resolves to itself (closed SDK). */
package com.bytedance.sdk.dp.internal.api;

import com.bytedance.sdk.dp.internal.net.ResponseCallback;
import com.bytedance.sdk.dp.internal.response.LinkResponse;

import java.util.Collections;

public class LinkApi {
    public static void resolve(String url, ResponseCallback<LinkResponse> callback) {
        callback.onSuccess(new LinkResponse(Collections.singletonList(new LinkResponse.Item(url))));
    }
}
