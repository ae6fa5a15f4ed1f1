/*
 * Feature switches: whether a named feature is on, from the "feature" section of the app's settings
 * file, with the caller's default when the file does not name it.
 */
package com.elbebex.core;

import com.elbebex.core.config.ConfigManager;

public final class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key, boolean def) {
        return ConfigManager.getInstance().getSection("feature").optBoolean(key, def);
    }
}
