/*
 * Panel feed events, the way into its frequency settings screen, and whether a feed scene is one
 * of the lock-screen feeds.
 */
package com.elbebex.feed.launcher.desktop.config;

import android.content.Context;
import android.content.Intent;

import com.elbebex.core.Analytics;
import com.elbebex.feed.pseudo.desktop.app.PseudoFloatSettingFrequencyActivity;

import framework.core.app.AppContextHolder;

public class FeedStatistics {
    public static void onEvent(String eventId, String value) {
        Analytics.onEvent(eventId, value);
    }

    /**
     * source "desktop" opens the screen in the desktop theme, anything else in the float theme.
     */
    public static void openFrequencySettings(String source) {
        Context context = AppContextHolder.getAppContext();
        Intent intent = new Intent(context, PseudoFloatSettingFrequencyActivity.class);
        intent.putExtra("float_settings_theme", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isLockScene(String scene) {
        return scene != null && scene.startsWith("lock");
    }
}
