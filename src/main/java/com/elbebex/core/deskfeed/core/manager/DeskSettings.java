/*
 * Settings of the desktop panel kept in the desk_settings preferences; changes are staged and
 * written by commit().
 */
package com.elbebex.core.deskfeed.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import framework.core.app.AppContextHolder;

public class DeskSettings {
    private static DeskSettings instance;
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private DeskSettings() {
        prefs = AppContextHolder.getAppContext().getSharedPreferences("desk_settings", Context.MODE_PRIVATE);
    }

    public static synchronized DeskSettings getInstance() {
        if (instance == null) {
            instance = new DeskSettings();
        }
        return instance;
    }

    public boolean isFirstAppPinned() {
        return prefs.getBoolean("first_app_pinned", false);
    }

    public synchronized void setFirstAppPinned(boolean pinned) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean("first_app_pinned", pinned);
    }

    public synchronized void commit() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
