/*
 * Tracks the exposure of feed screens: attach reports that a screen is shown, with the feed
 * arguments it was opened with.
 */
package com.elbebex.feed.exposure.tracker;

import android.app.Fragment;

import com.elbebex.core.Analytics;
import com.elbebex.feed.core.model.FeedArguments;

import org.json.JSONObject;

public class ExposureTracker {
    private static final ExposureTracker INSTANCE = new ExposureTracker();

    public static ExposureTracker getInstance() {
        return INSTANCE;
    }

    public void attach(Fragment fragment, FeedArguments args) {
        JSONObject json = args.toJSON();
        try {
            json.put("page", fragment.getClass().getSimpleName());
        } catch (Exception e) {
            // a plain string value
        }
        Analytics.onEvent("feed_page_show", json);
    }
}
