/*
 * Whether the lock-screen window is only laid out full screen, instead of also being shown over
 * the keyguard (feature "pseudo_lock_simple_window").
 */
package com.elbebex.feed.module.lock.util;

import com.elbebex.core.FeatureConfig;

public class LockWindowHelper {
    public static boolean isSimpleWindowMode() {
        return FeatureConfig.getInstance().isEnabled("pseudo_lock_simple_window", false);
    }
}
