/*
 * The desktop panel's settings from the "deskfeed" config: display_mode 0 shows a progress bar in
 * each download row, 1 shows the percentage as text only.
 */
package com.elbebex.core.deskfeed.core.util;

import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;

import org.json.JSONObject;

public class DeskConfig {
    public static int getDisplayMode() {
        JSONObject config = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig("deskfeed");
        return config == null ? 0 : config.optInt("display_mode", 0);
    }
}
