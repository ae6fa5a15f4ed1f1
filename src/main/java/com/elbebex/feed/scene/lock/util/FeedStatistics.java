/*
 * The feed's scenes: whether a scene is one of the lock-screen feeds.
 */
package com.elbebex.feed.scene.lock.util;

public class FeedStatistics {
    public static boolean isLockScene(String scene) {
        return scene != null && scene.startsWith("lock");
    }
}
