/*
 * Reads one number from a section of the remote config, with a default when the section or key is
 * missing.
 */
package com.elbebex.core.config;

import org.json.JSONObject;

import framework.core.app.AppContextHolder;

public class ConfigHelper {
    public static int getInt(String section, String key, int def) {
        JSONObject config = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig(section);
        return config == null ? def : config.optInt(key, def);
    }
}
