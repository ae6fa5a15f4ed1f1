/*
 * The feed's switches, from the "feedsdk" entry of the app's settings: the detail page menu, the new
 * list page, preloading related items, and the item types (dType) that are shown natively.
 */
package com.raltarel.feed;

import com.elbebex.core.config.ConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedConfig {
    private static JSONObject config() {
        JSONObject config = ConfigManager.getInstance().getConfig("feedsdk");
        return config == null ? new JSONObject() : config;
    }

    public static boolean isMenuEnabled() {
        return config().optBoolean("menu", true);
    }

    public static boolean isNewListPageEnabled() {
        return config().optBoolean("new_list_page", false);
    }

    public static boolean isPreloadEnabled() {
        return config().optBoolean("preload", false);
    }

    public static int[] getNativeTypes() {
        JSONArray types = config().optJSONArray("native_types");
        if (types == null) {
            return null;
        }
        int[] result = new int[types.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = types.optInt(i);
        }
        return result;
    }
}
