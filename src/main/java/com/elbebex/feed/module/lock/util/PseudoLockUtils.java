/*
 * Shared state of the pseudo lock screen: whether it is active, showing and in which lock state,
 * and the device facts it checks (screen on, charging). The lifecycle points are logged and sent
 * as events.
 */
package com.elbebex.feed.module.lock.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.elbebex.core.Analytics;
import com.elbebex.core.FeatureConfig;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

public class PseudoLockUtils {
    private static boolean active;
    private static boolean lockShowing;
    private static String lockSource = "0";
    private static int lockType;

    public static void log(String msg) {
        Logger.debug("pseudo lock: " + msg);
    }

    /** Marks the single-news lock screen; once it has closed, the next screen-off may start one. */
    public static void setActive(boolean isActive) {
        active = isActive;
        PseudoLockStateManager.getInstance().setFinished(!isActive);
    }

    public static boolean isActive() {
        return active;
    }

    public static void setLockShowing(boolean showing) {
        lockShowing = showing;
    }

    /**
     * Records which screen covers the device ("5" is the feed, "0" none) and its type, for the
     * lock-screen events.
     */
    public static void setLockState(boolean isLocked, String source, int type) {
        lockSource = source;
        lockType = type;
        log("lock state " + isLocked + " " + source + " " + type);
    }

    public static void onLockCreated() {
        setLockShowing(true);
        Analytics.onEvent("loscrfeed_create", lockSource);
    }

    public static void handleResumeDelayed() {
        if (lockShowing) {
            Analytics.onEvent("loscrfeed_show", String.valueOf(lockType));
        }
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) AppContextHolder.getAppContext().getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    public static boolean isBackExitEnabled() {
        return FeatureConfig.getInstance().isEnabled("pseudo_lock_back_exit", false);
    }

    public static boolean isCharging(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
