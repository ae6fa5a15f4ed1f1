/*
 * Remembers that the feed has been warmed up (a guide was shown over it), so that the refresh actions
 * reported after it are marked as warm ones.
 */
package com.elbebex.feed.core.manager;

public class FeedWarmup {
    private static volatile long warmupTime;

    public static void start() {
        warmupTime = System.currentTimeMillis();
    }

    public static String buildAction(String action) {
        return warmupTime == 0 ? action : action + "_warm";
    }
}
