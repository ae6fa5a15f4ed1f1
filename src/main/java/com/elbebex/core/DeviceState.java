/*
 * Flags about this device kept in shared preferences: whether permission checks are skipped, how
 * often the permission guide was shown, and whether the user agreed to the user agreement.
 */
package com.elbebex.core;

import android.content.Context;
import android.content.SharedPreferences;

import framework.core.app.AppContextHolder;

public class DeviceState {
    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("device_state", Context.MODE_PRIVATE);
    }

    public static boolean isCheckSkipped() {
        return prefs().getBoolean("perm_check_skipped", false);
    }

    public static int getGuideCount() {
        return prefs().getInt("perm_guide_count", 0);
    }

    public static void setGuideCount(int count) {
        prefs().edit().putInt("perm_guide_count", count).apply();
    }

    public static void setGuideShown(boolean shown) {
        prefs().edit().putBoolean("perm_guide_shown", shown).apply();
    }

    public static boolean isUserAgreed() {
        return prefs().getBoolean("user_agreed", false);
    }
}
