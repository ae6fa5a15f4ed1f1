/*
 * Whether a named experiment is on for this user, from the feature settings (off by default).
 */
package com.elbebex.core.experiment;

import com.elbebex.core.FeatureConfig;

public class ExperimentSwitch {
    public static boolean isEnabled(String name) {
        return FeatureConfig.getInstance().isEnabled(name, false);
    }
}
