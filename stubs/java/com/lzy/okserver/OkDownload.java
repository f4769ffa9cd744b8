/* Stand-in for OkServer's download manager (com.lzy.okserver.OkDownload), which no registry here serves. */
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

public class OkDownload {
    public static DownloadTask request(String tag, GetRequest<?> request) {
        // Each call makes a new task here, while OkServer hands back the task it already holds
        // under the same tag.
        return new DownloadTask(tag, request.url);
    }
}
