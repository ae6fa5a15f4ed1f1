/*
 * Opens the system's wireless and network settings screen, where mobile data and airplane mode are
 * switched.
 */
package com.zennora.connect.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class SettingsHelper {

    public static boolean canOpenNetworkSettings(Context context) {
        return new Intent(Settings.ACTION_WIRELESS_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }

    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
