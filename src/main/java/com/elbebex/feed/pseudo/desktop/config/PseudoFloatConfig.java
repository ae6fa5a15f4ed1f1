/*
 * Remote settings of the float/desktop panel (key "pseudo_float"): whether closing it is forbidden
 * and whether its settings offer the shutdown switch.
 */
package com.elbebex.feed.pseudo.desktop.config;

import android.content.Context;

import com.elbebex.core.config.AbstractConfig;
import com.elbebex.core.config.ConfigManager;

import org.json.JSONObject;

public class PseudoFloatConfig extends AbstractConfig {
    private boolean closeForbidden;
    private boolean settingsShutdownEnabled;

    public PseudoFloatConfig(Context context) {
        super(context);
    }

    public static PseudoFloatConfig getInstance() {
        return ConfigManager.getInstance().getConfig(PseudoFloatConfig.class);
    }

    @Override
    protected void onLoad(JSONObject json) {
        if (json == null) {
            return;
        }
        closeForbidden = json.optInt("close_forbidden", 0) == 1;
        settingsShutdownEnabled = json.optInt("settings_shutdown", 0) == 1;
    }

    public boolean isCloseForbidden() {
        return closeForbidden;
    }

    public boolean isSettingsShutdownEnabled() {
        return settingsShutdownEnabled;
    }
}
