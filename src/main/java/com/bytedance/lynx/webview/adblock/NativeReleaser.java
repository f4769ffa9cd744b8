package com.bytedance.lynx.webview.adblock;

import java.lang.ref.Cleaner;

/**
 * Runs a native object's destroy task exactly once: on release(), or when its Java owner is
 * collected.
 */
class NativeReleaser {
    private static final Cleaner CLEANER = Cleaner.create();
    private final Cleaner.Cleanable cleanable;

    NativeReleaser(Object referent, Runnable destroyTask) {
        cleanable = CLEANER.register(referent, destroyTask);
    }

    void release() {
        cleanable.clean();
    }
}
