/*
 * Stores two reminder switches in the private "master_card_settings" preferences: a global
 * "reminder" flag and one scoped to the data-center version. Both read as true until set, writes
 * use apply, and all accessors are synchronized on the class.
 */
package com.zennora.connect.mastercard;

import android.content.Context;
import android.content.SharedPreferences;

import framework.core.app.AppContextHolder;

public class CardSettings {
    /**
     * Built once when the class is loaded, from CardConfig.getDataCenterVersion: version 3 gives
     * "reminder56215_3", and a failed config read gives "reminder56215_-1". A later version change
     * in the same process does not change the key.
     */
    private static final String reminderKey = "reminder56215_" + CardConfig.getDataCenterVersion();

    public synchronized static boolean isReminder() {
        SharedPreferences ps = AppContextHolder.getAppContext()
                .getSharedPreferences("master_card_settings", Context.MODE_PRIVATE);

        return ps.getBoolean("reminder", true);
    }

    /**
     * 当前数据中心版本的提示开关
     */
    public synchronized static boolean isReminderForVersion() {
        SharedPreferences preferences = AppContextHolder.getAppContext()
                .getSharedPreferences("master_card_settings", Context.MODE_PRIVATE);

        // A new version means a new key, so a value stored under an earlier version is not seen
        // here and the default true applies.
        return preferences.getBoolean(reminderKey, true);
    }

    public synchronized static void setReminder(boolean reminder) {
        SharedPreferences preferences = AppContextHolder.getAppContext()
                .getSharedPreferences("master_card_settings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("reminder", reminder);
        editor.apply();
    }

    /**
     * 设置提示状态
     */
    public synchronized static void setReminderForVersion(boolean reminder) {
        SharedPreferences preferences = AppContextHolder.getAppContext()
                .getSharedPreferences("master_card_settings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(reminderKey, reminder);
        editor.apply();
    }
}
