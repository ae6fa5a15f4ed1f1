/*
 * The feed's task runner: posts work to the main thread, now or after a delay, and runs named tasks on
 * a small background pool.
 */
package com.elbebex.feed.core.task;

import android.os.Handler;
import android.os.Looper;

import lib.core.base.util.TaskExecutor;

import java.util.concurrent.Executor;

public class FeedHandler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final TaskExecutor executor = new TaskExecutor(2, 4);

    /**
     * A background task with a name for the logs.
     */
    public abstract static class NamedTask implements Runnable {
        private final String name;

        public NamedTask(String name) {
            this.name = name;
        }

    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * The background pool, for work that is no named task.
     */
    public static Executor getExecutor(int type) {
        return new Executor() {
            @Override
            public void execute(Runnable task) {
                executor.execute(task);
            }
        };
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void execute(NamedTask task) {
        executor.execute(task);
    }
}
