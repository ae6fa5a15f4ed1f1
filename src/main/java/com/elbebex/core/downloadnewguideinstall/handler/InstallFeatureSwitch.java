/*
 * Whether package replacements are tracked as installs too ("install_replaced" feature setting).
 */
package com.elbebex.core.downloadnewguideinstall.handler;

import com.elbebex.core.FeatureConfig;

public class InstallFeatureSwitch {
    public static boolean isEnabled() {
        return FeatureConfig.getInstance().isEnabled("install_replaced", false);
    }
}
