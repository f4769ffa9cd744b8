package com.bytedance.lynx.webview.adblock;

public class TTWebViewAdblockWrapper {
    private long nativePtr;
    private NativeReleaser releaser;

    private static final class DestroyTask implements Runnable {
        private long nativePtr;

        /**
         * Holds only the pointer value copied at construction, not the wrapper itself.
         */
        private DestroyTask(long j) {
            this.nativePtr = j;
        }

        @Override
        public void run() {
            TTWebViewAdblockWrapper.destroy(this.nativePtr);
        }
    }

    static void destroy(long j) {
        destroySafe(j);
    }

    /**
     * Returns 0 when the native library is not loaded. The wrapper is still built with a 0
     * pointer.
     */
    private static long initSafe(String str) {
        try {
            return nativeInit(str);
        } catch (UnsatisfiedLinkError unused) {
            // Each native call is wrapped so that a missing library yields 0 or false instead of
            // an UnsatisfiedLinkError.
            return 0L;
        }
    }

    private static void destroySafe(long j) {
        try {
            nativeDestroy(j);
        } catch (UnsatisfiedLinkError unused) {
        }
    }

    private static final native void nativeDestroy(long j);

    private static final native void nativeEnableLog(long j, boolean z);

    private static final native long nativeInit(String str);

    private static final native boolean nativeParseRulesFiles(long j, String str, String str2);

    private static final native boolean nativeParseRulesString(long j, String str);

    private static final native boolean nativeShouldBlockUrlRequest(long j, String str, String str2, int i, boolean z);

    public TTWebViewAdblockWrapper(String str) {
        this.nativePtr = initSafe(str);
        this.releaser = new NativeReleaser(this, new DestroyTask(this.nativePtr));
    }

    public boolean parseRulesFiles(String str, String str2) {
        return parseFilesSafe(this.nativePtr, str, str2);
    }

    public boolean parseRulesString(String str) {
        return parseStringSafe(this.nativePtr, str);
    }

    public boolean shouldBlockUrl(String str, String str2, int i, boolean z) {
        return shouldBlockSafe(this.nativePtr, str, str2, i, z);
    }

    public void release() {
        NativeReleaser current = this.releaser;
        if (current != null) {
            // The pointer is zeroed before releasing, and the releaser is nulled afterwards, so a
            // second release() does nothing.
            this.nativePtr = 0L;
            current.release();
            this.releaser = null;
        }
    }

    private static boolean parseFilesSafe(long j, String str, String str2) {
        try {
            return nativeParseRulesFiles(j, str, str2);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }

    private static boolean parseStringSafe(long j, String str) {
        try {
            return nativeParseRulesString(j, str);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }

    private static boolean shouldBlockSafe(long j, String str, String str2, int i, boolean z) {
        try {
            return nativeShouldBlockUrlRequest(j, str, str2, i, z);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }
}
