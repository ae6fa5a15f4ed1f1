/*
 * The app's remote settings, read from the settings file that ships with the app
 * (assets/settings.json): its "config" section holds one JSON block per config key. A config class
 * registered under a key is created once with the app context and gets its block through onLoad; the
 * other sections (A/B values, feature switches, server addresses) are read through getSection.
 */
package com.elbebex.core.config;

import android.content.Context;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    public static final String SETTINGS_FILE = "settings.json";
    private static ConfigManager instance;

    private final Context context;
    private final JSONObject settings;
    private final Map<Class<?>, String> keys = new HashMap<>();
    private final Map<Class<?>, Object> configs = new HashMap<>();

    private ConfigManager(Context context) {
        this.context = context;
        this.settings = readSettings(context);
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    public static ConfigManager getInstance() {
        return getInstance(AppContextHolder.getAppContext());
    }

    public synchronized void register(String key, Class<? extends AbstractConfig> configClass) {
        keys.put(configClass, key);
    }

    public JSONObject getSection(String name) {
        JSONObject section = settings.optJSONObject(name);
        return section == null ? new JSONObject() : section;
    }

    public JSONObject getConfig(String key) {
        return getSection("config").optJSONObject(key);
    }

    public JSONObject getJson(String key) {
        return getConfig(key);
    }

    public JSONObject getConfigJson(String key) {
        return getConfig(key);
    }

    public String getString(String key) {
        return getSection("config").optString(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getConfig(Class<T> configClass) {
        Object config = configs.get(configClass);
        String key = keys.get(configClass);
        if (config == null && key != null) {
            try {
                AbstractConfig created = (AbstractConfig) configClass.getConstructor(Context.class).newInstance(context);
                JSONObject json = getConfig(key);
                if (json != null) {
                    created.onLoad(json);
                }
                configs.put(configClass, created);
                config = created;
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return (T) config;
    }

    private static JSONObject readSettings(Context context) {
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Logger.error(e);
            return new JSONObject();
        }
    }
}
