/*
 * Runs the desktop panel's loading work on one background thread.
 */
package com.elbebex.core.deskfeed.core.util;

import lib.core.base.util.TaskExecutor;

public class DeskTaskExecutor {
    private static final TaskExecutor EXECUTOR = new TaskExecutor(1, 1);

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
