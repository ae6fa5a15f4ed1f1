/*
 * Base of the ad placement configs: a remote config (see AbstractConfig) whose getters fall back to a
 * default where the configured number is 0.
 */
package com.elbebex.adsdk.config;

import android.content.Context;

import com.elbebex.core.config.AbstractConfig;

public abstract class AbstractAdsConfig extends AbstractConfig {
    public AbstractAdsConfig(Context context) {
        super(context);
    }

    protected int keepNotZero(int value, int def) {
        return value == 0 ? def : value;
    }
}
