/*
 * A time mark kept in preferences (file and key given), to tell whether a minimum interval has
 * passed since an action was last done.
 */
package com.elbebex.core.timer;

import android.content.Context;
import android.content.SharedPreferences;

import framework.core.app.AppContextHolder;

public class IntervalTimer {
    private String file;
    private String key;
    private long def;

    public IntervalTimer(String file, String key, long def) {
        this.file = file;
        this.key = key;
        this.def = def;
    }

    /**
     * True while less than intervalMs has passed since the marked time.
     */
    public boolean isWithinInterval(long now, int intervalMs) {
        return now - prefs().getLong(key, def) < intervalMs;
    }

    public void markTime(long now) {
        prefs().edit().putLong(key, now).apply();
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
