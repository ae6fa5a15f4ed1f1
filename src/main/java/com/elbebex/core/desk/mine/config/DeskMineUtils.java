/*
 * Whether the desk "mine" install list is shown in the panel settings (feature switch
 * "desk_mine").
 */
package com.elbebex.core.desk.mine.config;

import com.elbebex.core.FeatureConfig;

public class DeskMineUtils {
    public static boolean isEnabled() {
        return FeatureConfig.getInstance().isEnabled("desk_mine", false);
    }
}
