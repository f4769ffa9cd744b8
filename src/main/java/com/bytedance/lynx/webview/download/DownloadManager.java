/*
 * Keeps one manager per download name and works out which downloaded package is in use. getInUse
 * first promotes any finished download recorded in DownloadPrefs into the "use_" entries and
 * clears the download keys. It then accepts the in-use entry only when it has a decompress path,
 * an MD5 and an ABI equal to the current one. An accepted entry is cached for the manager's
 * lifetime. Otherwise an all-empty InUseInfo is returned, and the lookup runs again on the next
 * call.
 */
package com.bytedance.lynx.webview.download;

import com.bytedance.lynx.webview.internal.TTWebContext;
import com.bytedance.lynx.webview.util.Logger;

import java.util.HashMap;

public class DownloadManager {
    /**
     * Created lazily and used only inside the synchronized getInstance.
     */
    private static HashMap<String, DownloadManager> instances = null;
    private final Object lock = new Object();
    private final String name;
    private final DownloadPrefs prefs;
    private volatile InUseInfo inUse;

    public static class InUseInfo {
        private final String decompressPath;
        private final String version;

        /**
         * md5 and abi are accepted but not stored, and only the path and version are exposed.
         */
        public InUseInfo(String decompressPath, String md5, String version, String abi) {
            this.decompressPath = decompressPath;
            this.version = version;
        }

        public String getDecompressPath() {
            return this.decompressPath;
        }

        public String getVersion() {
            return this.version;
        }
    }

    public static synchronized DownloadManager getInstance(String name) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        DownloadManager downloadManager = instances.get(name);
        if (downloadManager == null) {
            downloadManager = new DownloadManager(name);
            instances.put(name, downloadManager);
        }
        return downloadManager;
    }

    private DownloadManager(String name) {
        this.name = name;
        this.prefs = new DownloadPrefs(name);
    }

    // Moves a finished download into the in-use entry and clears the download state.
    private boolean update() {
        String url = this.prefs.getUrl();
        String md5 = this.prefs.getMd5();
        String path = this.prefs.getPath();
        String version = this.prefs.getVersion();
        String abi = this.prefs.getAbi();
        String decompressPath = this.prefs.getDecompressPath();
        long size = this.prefs.getSize();
        // An empty decompress path, including the case where no download is recorded, leaves both
        // the download and in-use entries untouched.
        if (decompressPath.isEmpty()) {
            Logger.d("DownloadManager", "update fail. Reason: decompress. DownloadName: " + this.name + " url: " + url);
            return false;
        }
        saveInUse(url, md5, path, decompressPath, version, abi, size);
        // Runs after saveInUse, so the download keys are removed only once the in-use entry has
        // been written.
        this.prefs.clear();
        Logger.d("DownloadManager", "update success. DownloadName: " + this.name + " url: " + url);
        return true;
    }

    private void saveInUse(String url, String md5, String path, String decompressPath, String version, String abi, long size) {
        synchronized (this.lock) {
            this.prefs.saveUse(url, md5, path, decompressPath, version, abi, size);
        }
    }

    public InUseInfo getInUse() {
        // Fast path without the lock once an entry has been accepted.
        if (this.inUse != null) {
            return this.inUse;
        }
        synchronized (this.lock) {
            update();
            String useDecompressPath = this.prefs.getUseDecompressPath();
            String useMd5 = this.prefs.getUseMd5();
            String useVersion = this.prefs.getUseVersion();
            String useAbi = this.prefs.getUseAbi();
            // Example: an entry with a path and MD5 set but ABI "x86", on a device whose current
            // ABI is "arm64-v8a", is rejected and an empty InUseInfo is returned.
            if (!(useDecompressPath.isEmpty() || useMd5.isEmpty() || !useAbi.equals(TTWebContext.getCurrentAbi()))) {
                this.inUse = new InUseInfo(useDecompressPath, useMd5, useVersion, useAbi);
                return this.inUse;
            }
        }
        return new InUseInfo("", "", "", "");
    }
}
