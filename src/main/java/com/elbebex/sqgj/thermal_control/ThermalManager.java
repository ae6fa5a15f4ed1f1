/*
 * State of the phone-cooling tool: whether a cooling session is running, when the last one ended
 * (a cooling within the last five minutes counts as recent) and how long the finish card counts
 * down before leaving (the "thermal" config's countdown, 5 seconds by default).
 */
package com.elbebex.sqgj.thermal_control;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;

import org.json.JSONObject;

public class ThermalManager {
    private static final long RECENT_MILLIS = 5 * 60 * 1000;
    private static ThermalManager instance;
    private boolean cooling;

    public static synchronized ThermalManager getInstance() {
        if (instance == null) {
            instance = new ThermalManager();
        }
        return instance;
    }

    public int getCountdownSeconds() {
        JSONObject config = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig("thermal");
        return config == null ? 5 : config.optInt("countdown", 5);
    }

    public boolean isCooling() {
        return cooling;
    }

    public void startCooling() {
        cooling = true;
    }

    public void finishCooling() {
        cooling = false;
        prefs().edit().putLong("last_cooled", System.currentTimeMillis()).apply();
    }

    public boolean isCooledRecently() {
        return System.currentTimeMillis() - prefs().getLong("last_cooled", 0) < RECENT_MILLIS;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("thermal_control", Context.MODE_PRIVATE);
    }
}
