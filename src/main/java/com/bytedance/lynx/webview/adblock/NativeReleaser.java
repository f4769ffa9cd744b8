/*
 * Keeps a destroy task in an atomic reference and runs it at most once, whichever of release() and
 * finalization comes first.
 */
package com.bytedance.lynx.webview.adblock;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a native object's destroy task exactly once: on release(), or when its Java owner, the only
 * holder of this releaser, is collected.
 */
class NativeReleaser {
    private final AtomicReference<Runnable> destroyTask;

    NativeReleaser(Object owner, Runnable destroyTask) {
        this.destroyTask = new AtomicReference<>(destroyTask);
    }

    void release() {
        // getAndSet swaps in null atomically, so when two callers race, only one of them receives
        // the task and every later call finds null and does nothing.
        Runnable task = destroyTask.getAndSet(null);
        if (task != null) {
            task.run();
        }
    }

    @Override
    protected void finalize() {
        release();
    }
}
