/*
 * Stats of the charging-screen feed: its channel (setting pseudo_charging.channel_id, default
 * "91005"), how many news its loads brought, and why a lock screen closed.
 */
package com.elbebex.feed.module.stats.charging;

import com.elbebex.core.Analytics;
import com.elbebex.core.config.ConfigManager;

import org.json.JSONObject;

public class ChargingPreloadStats {
    public static String getChannelId() {
        JSONObject json = ConfigManager.getInstance().getConfig("pseudo_charging");
        return json == null ? "91005" : json.optString("channel_id", "91005");
    }

    public static void reportNewsCount(int count) {
        Analytics.onEvent("loscr_charge_newscount", String.valueOf(count));
    }

    public static void record(String reason) {
        Analytics.onEvent("loscr_charge_record", reason);
    }
}
