/*
 * Owns one native adblock engine handle and forwards rule parsing and URL checks to static native
 * methods. The constructor creates the handle and registers with NativeReleaser a DestroyTask that
 * calls nativeDestroy on that handle. release zeroes the handle and calls that releaser once. Each
 * native call is wrapped so that an UnsatisfiedLinkError, as when the library is not loaded,
 * becomes 0 or false instead of propagating.
 */
package com.bytedance.lynx.webview.adblock;

public class TTWebViewAdblockWrapper {
    /**
     * Passed to every native call. It is 0 when init failed or after release.
     */
    private long nativePtr;
    private NativeReleaser releaser;

    /**
     * Static nested class that holds only the handle value and no reference to the wrapper.
     */
    private static final class DestroyTask implements Runnable {
        private long nativePtr;

        private DestroyTask(long nativePtr) {
            this.nativePtr = nativePtr;
        }

        @Override
        public void run() {
            TTWebViewAdblockWrapper.destroy(this.nativePtr);
        }
    }

    static void destroy(long ptr) {
        destroySafe(ptr);
    }

    /**
     * Returns 0 when the native methods are not linked.
     */
    private static long initSafe(String cacheDir) {
        try {
            return nativeInit(cacheDir);
        } catch (UnsatisfiedLinkError unused) {
            return 0L;
        }
    }

    private static void destroySafe(long ptr) {
        try {
            nativeDestroy(ptr);
        } catch (UnsatisfiedLinkError unused) {
        }
    }

    private static final native void nativeDestroy(long ptr);

    private static final native void nativeEnableLog(long ptr, boolean enable);

    private static final native long nativeInit(String cacheDir);

    private static final native boolean nativeParseRulesFiles(long ptr, String path, String md5);

    private static final native boolean nativeParseRulesString(long ptr, String rules);

    private static final native boolean nativeShouldBlockUrlRequest(long ptr, String url, String pageUrl, int type, boolean flag);

    public TTWebViewAdblockWrapper(String cacheDir) {
        this.nativePtr = initSafe(cacheDir);
        this.releaser = new NativeReleaser(this, new DestroyTask(this.nativePtr));
    }

    public boolean parseRulesFiles(String path, String md5) {
        return parseFilesSafe(this.nativePtr, path, md5);
    }

    public boolean parseRulesString(String rules) {
        return parseStringSafe(this.nativePtr, rules);
    }

    public boolean shouldBlockUrl(String url, String pageUrl, int type, boolean flag) {
        return shouldBlockSafe(this.nativePtr, url, pageUrl, type, flag);
    }

    /**
     * Calls after the first do nothing because releaser is set to null. nativePtr is zeroed first,
     * so later parse or match calls pass 0.
     */
    public void release() {
        NativeReleaser current = this.releaser;
        if (current != null) {
            this.nativePtr = 0L;
            current.release();
            this.releaser = null;
        }
    }

    private static boolean parseFilesSafe(long ptr, String path, String md5) {
        try {
            return nativeParseRulesFiles(ptr, path, md5);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }

    private static boolean parseStringSafe(long ptr, String rules) {
        try {
            return nativeParseRulesString(ptr, rules);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }

    private static boolean shouldBlockSafe(long ptr, String url, String pageUrl, int type, boolean flag) {
        try {
            return nativeShouldBlockUrlRequest(ptr, url, pageUrl, type, flag);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }
}
