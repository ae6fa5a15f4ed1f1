/*
 * Remembers which feed items the user has seen (their ids, in the "feedsdk" preferences), so lists
 * can mark them.
 */
package com.elbebex.feed.core;

import android.content.Context;
import android.content.SharedPreferences;

import framework.core.app.AppContextHolder;

public class FeedCache {
    private static final FeedCache INSTANCE = new FeedCache();

    public static FeedCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("feedsdk_shown", Context.MODE_PRIVATE);
    }

    public void markShown(String id) {
        if (id != null) {
            prefs().edit().putLong(id, System.currentTimeMillis()).apply();
        }
    }
}
