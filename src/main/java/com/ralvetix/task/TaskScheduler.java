/*
 * Runs the clean screen's scan tasks and pacing loop, each on its own pooled thread.
 */
package com.ralvetix.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
