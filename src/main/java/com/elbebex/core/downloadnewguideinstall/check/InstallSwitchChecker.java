/*
 * Whether installs of untracked packages are listened for ("install_listen" feature setting).
 */
package com.elbebex.core.downloadnewguideinstall.check;

import com.elbebex.core.FeatureConfig;

public class InstallSwitchChecker {
    private static final InstallSwitchChecker INSTANCE = new InstallSwitchChecker();

    public static InstallSwitchChecker getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return FeatureConfig.getInstance().isEnabled("install_listen", true);
    }
}
