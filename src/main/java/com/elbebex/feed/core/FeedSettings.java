/*
 * Feed-wide settings: how many items a feed page asks for by default (config "feed", key
 * "pageSize", 10 when unset).
 */
package com.elbebex.feed.core;

import com.elbebex.core.config.ConfigManager;

import org.json.JSONObject;

public class FeedSettings {
    public static int getDefaultPageSize() {
        JSONObject feed = ConfigManager.getInstance().getConfig("feed");
        return feed == null ? 10 : feed.optInt("pageSize", 10);
    }
}
