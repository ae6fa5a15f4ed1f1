/*
 * A flat store of named settings values over a JSON object; the app's own store is the "store"
 * section of its settings file.
 */
package com.elbebex.core;

import com.elbebex.core.config.ConfigManager;

import org.json.JSONObject;

public class ConfigStore {
    private final JSONObject values;

    public ConfigStore(JSONObject values) {
        this.values = values;
    }

    public static ConfigStore getInstance() {
        return new ConfigStore(ConfigManager.getInstance().getSection("store"));
    }

    public String getString(String key, String def) {
        return values.optString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return values.optBoolean(key, def);
    }
}
