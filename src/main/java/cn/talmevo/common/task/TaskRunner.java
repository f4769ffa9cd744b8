/*
 * Runs tasks on one shared background thread, in submission order and one at a time.
 */
package cn.talmevo.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, one task after another.
 */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void run(Runnable task) {
        // A long task delays every task queued after it.
        EXECUTOR.execute(task);
    }
}
