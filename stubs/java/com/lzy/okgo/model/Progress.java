/* Stand-in for OkGo's download progress (com.lzy.okgo.model.Progress), which no registry here serves. */
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public long currentSize;
    public long totalSize;
    public Throwable exception;
}
