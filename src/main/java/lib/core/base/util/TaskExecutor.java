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
        executor = new ThreadPoolExecutor(coreSize, maxSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
