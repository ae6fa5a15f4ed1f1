/*
 * Reads one number from a remote config block: the value of key in the block named section, or def
 * when the block or the key is missing.
 */
package com.elbebex.core.config;

import org.json.JSONObject;

public class ConfigHelper {

    public static int getInt(String section, String key, int def) {
        JSONObject json = ConfigManager.getInstance().getConfig(section);
        return json != null ? json.optInt(key, def) : def;
    }
}
