/*
 * The feed's numbered feature switches ("feed_<id>" in the settings' feature section), read once
 * by init and dropped by release.
 */
package com.elbebex.feed.core.utils;

import com.elbebex.core.FeatureConfig;

import java.util.HashMap;
import java.util.Map;

public class FeedUtils {
    private static final Map<Integer, Boolean> SWITCHES = new HashMap<>();

    public static synchronized void init() {
        SWITCHES.clear();
    }

    public static synchronized boolean isEnabled(int id) {
        Boolean on = SWITCHES.get(id);
        if (on == null) {
            on = FeatureConfig.getInstance().isEnabled("feed_" + id, false);
            SWITCHES.put(id, on);
        }
        return on;
    }

    public static synchronized void release() {
        SWITCHES.clear();
    }
}
