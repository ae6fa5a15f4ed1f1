/*
 * Pairs a task with a delay value for callers to schedule; run itself ignores delayMillis and
 * prints rather than rethrows any Throwable. It clears the task only after a normal return, so the
 * task runs once unless it throws.
 */
package com.elbebex.feed.refresh.util;

public class DelayedRunnable implements Runnable {
    public long delayMillis;
    public Runnable task = null;

    public DelayedRunnable(Runnable task) {
        this.task = task;
    }

    public DelayedRunnable(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                task = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
