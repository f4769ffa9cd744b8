/* Stand-in for the content SDK's link reply (closed SDK). */
package com.bytedance.sdk.dp.internal.response;

import java.util.List;

public class LinkResponse {
    private final List<Item> data;

    public LinkResponse(List<Item> data) {
        this.data = data;
    }

    public List<Item> getData() { return data; }

    public static class Item {
        private final String url;

        public Item(String url) {
            this.url = url;
        }

        public String getUrl() { return url; }
    }
}
