/*
 * Whether the lock-screen feed is reported as a high-priority show (feature "pseudo_lock_high").
 */
package com.elbebex.feed.module.lock.util;

import com.elbebex.core.FeatureConfig;

public class FeedConfigHelper {
    public static boolean isHighPriorityEnabled() {
        return FeatureConfig.getInstance().isEnabled("pseudo_lock_high", false);
    }
}
