/*
 * State of the popups shown outside the app: whether they are switched off (config "popwincon",
 * "switch" 0) and when the user last followed one into the app.
 */
package com.zennora.connect.utils.outer;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;

import org.json.JSONObject;

public class OuterStore {

    public static boolean isDisabled() {
        JSONObject json = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig("popwincon");
        return json != null && json.optInt("switch", 1) == 0;
    }

    public static long getLastTime() {
        return prefs().getLong("last_redirect_time", 0);
    }

    public static void onRedirect() {
        prefs().edit().putLong("last_redirect_time", System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("file_outer_store", Context.MODE_PRIVATE);
    }
}
