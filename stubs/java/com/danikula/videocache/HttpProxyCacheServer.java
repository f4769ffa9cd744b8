/*
 * Stand-in for the video cache library's proxy (com.danikula.videocache), which no registry here serves. A video
 * already cached plays from its file; otherwise it plays from the network while a copy is written to the cache
 * for the next time.
 */
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final ExecutorService downloads = Executors.newSingleThreadExecutor();
    private final Set<String> pending = ConcurrentHashMap.newKeySet();

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
        cacheDir.mkdirs();
    }

    /** The URL to play: the cached file when there is one, else the original URL (and it starts caching). */
    public String getProxyUrl(String url) {
        File cached = new File(cacheDir, name(url));
        if (cached.exists()) {
            return cached.toURI().toString();
        }
        if (pending.add(url)) {
            downloads.execute(() -> {
                File part = new File(cacheDir, name(url) + ".download");
                try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(part)) {
                    in.transferTo(out);
                } catch (Exception e) {
                    part.delete();
                    return;
                } finally {
                    pending.remove(url);
                }
                part.renameTo(cached);
            });
        }
        // When the file is not cached yet, this stub returns the original URL and downloads a
        // second copy in the background, while the library returns a local proxy URL whose one
        // stream both plays and fills the cache.
        return url;
    }

    private static String name(String url) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
