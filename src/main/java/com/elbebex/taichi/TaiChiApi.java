/*
 * A/B experiment values: the group or value of an experiment key, from the "taichi" section of the
 * app's settings file.
 */
package com.elbebex.taichi;

import com.elbebex.core.config.ConfigManager;

public final class TaiChiApi {
    private TaiChiApi() {
    }

    public static String getString(String key, String def) {
        return ConfigManager.getInstance().getSection("taichi").optString(key, def);
    }
}
