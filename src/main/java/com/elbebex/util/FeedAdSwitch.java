/*
 * The app-wide switch of feed ads: the "feedad_switch" feature of the settings, on unless they turn
 * it off.
 */
package com.elbebex.util;

import com.elbebex.core.FeatureConfig;

public class FeedAdSwitch {
    private static final FeedAdSwitch INSTANCE = new FeedAdSwitch();

    public static FeedAdSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return FeatureConfig.getInstance().isEnabled("feedad_switch", true);
    }
}
