/*
 * Switch for the pull-to-refresh password query (scene "101"), from the settings' feature
 * "pullquery"; on unless set off.
 */
package com.zennora.connect.ui.config;

import com.elbebex.core.FeatureConfig;

public class QueryConfig {

    public static boolean isPullQueryEnabled() {
        return FeatureConfig.getInstance().isEnabled("pullquery", true);
    }
}
