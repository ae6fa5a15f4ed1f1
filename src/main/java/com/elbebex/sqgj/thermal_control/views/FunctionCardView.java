/*
 * Type of the function card shown when cooling ends, from the "thermal" config's fc_type; type
 * 1536 shows only a finish button instead of the finish card.
 */
package com.elbebex.sqgj.thermal_control.views;

import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;

import org.json.JSONObject;

public class FunctionCardView {
    public static int getFcType() {
        JSONObject config = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig("thermal");
        return config == null ? 0 : config.optInt("fc_type", 0);
    }
}
