/*
 * A small thread pool for background work: core and maximum thread counts, idle threads stop after
 * 30 seconds, and tasks wait in order when all threads are busy.
 */
package lib.core.base.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private final ThreadPoolExecutor executor;

    public TaskExecutor(int coreSize, int maxSize) {
        // The queue is unbounded, so threads beyond the core count would never start; the core count is
        // raised to the maximum and idle threads still stop through the core thread timeout below.
        executor = new ThreadPoolExecutor(maxSize, maxSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
