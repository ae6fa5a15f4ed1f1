/*
 * Feature switches of the lock-screen feed, from the settings' feature section.
 */
package com.elbebex.feed.module.lock.util;

import com.elbebex.core.FeatureConfig;

public class PseudoLockFlags {
    public static boolean isInstallGuideEnabled() {
        return FeatureConfig.getInstance().isEnabled("pseudo_lock_install_guide", false);
    }

    public static boolean isForceSleepEnabled() {
        return FeatureConfig.getInstance().isEnabled("pseudo_lock_force_sleep", false);
    }

    public static boolean isNotifyEnabled() {
        return FeatureConfig.getInstance().isEnabled("pseudo_lock_notify", false);
    }

    public static boolean isExpandSettingsEnabled() {
        return FeatureConfig.getInstance().isEnabled("pseudo_lock_expand_settings", false);
    }
}
