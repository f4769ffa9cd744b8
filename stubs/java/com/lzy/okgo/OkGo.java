/* Stand-in for OkGo (com.lzy.okgo.OkGo), which no registry here serves: builds GET requests. */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
