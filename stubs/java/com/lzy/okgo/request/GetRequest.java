/* Stand-in for OkGo's GET request (com.lzy.okgo.request.GetRequest), which no registry here serves: its URL. */
package com.lzy.okgo.request;

public class GetRequest<T> {
    public final String url;

    public GetRequest(String url) {
        this.url = url;
    }
}
