/*
 * Stand-in for OkServer's download listener (com.lzy.okserver.download.DownloadListener), which no registry
 * here serves. The app calls its callbacks by their short names: a = started, c = progress, b = failed;
 * onFinish gets the downloaded file.
 */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void a(Progress progress);

    public abstract void c(Progress progress);

    public abstract void b(Progress progress);

    public abstract void onFinish(File file, Progress progress);
}
