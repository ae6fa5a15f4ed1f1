/*
 * Starts the lock screens: when the screen goes off, the lock-screen feed (or, with feature
 * pseudo_lock_gallery, the lock-screen gallery; with pseudo_lock_one_news, the single-news lock
 * screen) unless a lock screen is still up or the single-news one is active; when power is
 * connected, the charging gallery. Both follow the lock settings switch. Registered by the Application, since
 * these broadcasts reach only receivers registered at run time.
 */
package com.elbebex.feed.pseudo.lock.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elbebex.core.FeatureConfig;
import com.elbebex.feed.module.lock.util.PseudoLockStateManager;
import com.elbebex.feed.module.lock.util.PseudoLockUtils;
import com.elbebex.feed.pseudo.charging.app.ChargingGalleryActivity;
import com.elbebex.feed.pseudo.lock.app.gallery.PseudoGalleryFeedActivity;
import com.elbebex.feed.pseudo.lock.app.singlenews.PseudoLockOneNewsActivity;

public class PseudoLockTrigger extends BroadcastReceiver {
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        context.registerReceiver(new PseudoLockTrigger(), filter);
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("pseudo_lock", Context.MODE_PRIVATE).getBoolean("enabled", true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("pseudo_lock", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isEnabled(context) || !PseudoLockStateManager.getInstance().isFinished() || PseudoLockUtils.isActive()) {
            return;
        }
        Class<?> screen;
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            screen = ChargingGalleryActivity.class;
        } else if (FeatureConfig.getInstance().isEnabled("pseudo_lock_gallery", false)) {
            screen = PseudoGalleryFeedActivity.class;
        } else if (FeatureConfig.getInstance().isEnabled("pseudo_lock_one_news", false)) {
            screen = PseudoLockOneNewsActivity.class;
        } else {
            screen = PseudoLockFeedActivity.class;
        }
        PseudoLockStateManager.getInstance().setFinished(false);
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
