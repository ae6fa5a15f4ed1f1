/*
 * Counts how often a popup was shown and when last, in the named preferences file.
 */
package com.elbebex.core.record;

import android.content.Context;
import android.content.SharedPreferences;

import framework.core.app.AppContextHolder;

public class ShowRecorder {
    /**
     * Adds one to countKey and stores now under timeKey; since is the start of the counted period
     * (0 counts from the first show).
     */
    public static void recordShow(String spName, String countKey, String timeKey, long since, long now) {
        SharedPreferences sp = AppContextHolder.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        long last = sp.getLong(timeKey, 0);
        int count = last >= since ? sp.getInt(countKey, 0) : 0;
        sp.edit().putInt(countKey, count + 1).putLong(timeKey, now).apply();
    }
}
