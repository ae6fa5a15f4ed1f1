/*
 * Main switch of the install tracking's extra work (the listen path for other installs), from the
 * "core_switch" feature setting; on unless the settings turn it off.
 */
package com.elbebex.core;

public class CoreSwitch {
    public static boolean isEnabled() {
        return FeatureConfig.getInstance().isEnabled("core_switch", true);
    }
}
