/*
 * Gate of the outer (out-of-app) popups such as the install-complete popup, from the
 * "outer_popup" feature setting.
 */
package com.elbebex.core.support;

import com.elbebex.core.FeatureConfig;

public class FeatureGate {
    public static boolean isEnabled() {
        return FeatureConfig.getInstance().isEnabled("outer_popup", true);
    }
}
