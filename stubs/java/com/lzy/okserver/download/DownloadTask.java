/*
 * Stand-in for OkServer's download task (com.lzy.okserver.download.DownloadTask), which no registry here serves.
 * It really downloads, off the main thread, and reports on the main thread.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final String url;
    private final Progress progress = new Progress();
    private String folder;

    public DownloadTask(String tag, String url) {
        this.url = url;
        progress.url = url;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    /**
     * Does nothing here, while OkServer's save() writes the task to its database.
     */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.removeIf(l -> tag.equals(l.tag));
    }

    public void start() {
        File target = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        progress.filePath = target.getAbsolutePath();
        report(l -> l.onStart(progress));
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                progress.totalSize = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                    }
                }
                // onProgress comes only once here, after the whole body is written, while OkServer
                // reports progress repeatedly during the download.
                report(l -> l.onProgress(progress));
                report(l -> l.onFinish(target, progress));
            } catch (Exception e) {
                progress.exception = e;
                report(l -> l.onError(progress));
            }
        }, "download").start();
    }

    private void report(java.util.function.Consumer<DownloadListener> call) {
        main.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners)) call.accept(listener);
        });
    }
}
