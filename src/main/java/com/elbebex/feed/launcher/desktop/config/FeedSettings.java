/*
 * Feed settings: how many items a feed page asks for by default (config "feed", key "pageSize",
 * 10 when unset), and the panel feed's saved settings: the closed flag, the next time it may show,
 * the chosen frequency (saved as "group#choice") and the Wi-Fi show switch.
 */
package com.elbebex.feed.launcher.desktop.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;

import org.json.JSONObject;

public class FeedSettings {
    private static final String SEPARATOR = "#";

    public static int getDefaultPageSize() {
        JSONObject feed = ConfigManager.getInstance().getConfig("feed");
        return feed == null ? 10 : feed.optInt("pageSize", 10);
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("pseudo_feed_settings", Context.MODE_PRIVATE);
    }

    public static void setFeedClosed(boolean closed) {
        prefs().edit().putBoolean("closed", closed).apply();
    }

    public static void setClosed(boolean closed) {
        setFeedClosed(closed);
    }

    public static boolean isFeedClosed() {
        return prefs().getBoolean("closed", false);
    }

    public static void setNextShowTime(long time) {
        prefs().edit().putLong("next_show_time", time).apply();
    }

    public static void saveFrequency(String frequency) {
        prefs().edit().putString("frequency", frequency).apply();
    }

    public static String getFrequency() {
        return prefs().getString("frequency", "");
    }

    public static String joinFrequency(String group, String choice) {
        return group + SEPARATOR + choice;
    }

    public static String buildFrequency(String group, String choice) {
        return joinFrequency(group, choice);
    }

    public static String[] splitFrequency(String frequency) {
        return frequency == null ? null : frequency.split(SEPARATOR);
    }

    public static void setWifiShowEnabled(boolean enabled) {
        prefs().edit().putBoolean("wifi_show", enabled).apply();
    }

    public static boolean isWifiShowEnabled() {
        return prefs().getBoolean("wifi_show", false);
    }
}
