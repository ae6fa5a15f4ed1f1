/*
 * Remembers whether the user chose to have mobile data turned on without asking.
 */
package com.elbebex.core;

import android.content.Context;

public class MobilePrefs {

    public static boolean isAutoEnable(Context context) {
        return context.getSharedPreferences("mobile_prefs", Context.MODE_PRIVATE).getBoolean("auto_enable", false);
    }

    public static void setAutoEnable(Context context, boolean auto) {
        context.getSharedPreferences("mobile_prefs", Context.MODE_PRIVATE).edit().putBoolean("auto_enable", auto).apply();
    }
}
