/*
 * Static helpers for the install-complete popup: experiment group and switch loaded on first use,
 * stored show date and count, whitelist lookup, and analytics logging. isPopEnabled combines the
 * remote flags with the config main switch and the task manager's busy state.
 */
package com.elbebex.core.downloadnewguideinstall.completeinstall;

import android.text.TextUtils;

import com.elbebex.core.Analytics;
import com.elbebex.core.experiment.ExperimentSwitch;
import com.elbebex.core.support.FeatureGate;
import com.elbebex.taichi.TaiChiApi;

import framework.core.util.Logger;
import framework.core.prefs.FeedPrefs;
import framework.task.manager.TaskManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 安装完成弹窗相关设置
 */
public class CompleteInstallPrefs {
    private static String popGroup;
    private static boolean popAllowed;
    /**
     * Set after the first loadConfig from isPopEnabled; later isPopEnabled calls reuse the loaded
     * popGroup and popAllowed values.
     */
    private static boolean initialized;

    public static String getPopGroup() {
        return popGroup;
    }

    /**
     * 上报事件
     */
    public static void logEvent(String key) {
        Logger.log(key);
        Analytics.onEvent(key);
    }

    public static int getShowTimes() {
        return FeedPrefs.getIntValue("complete_install_show_times", 0);
    }

    public static void loadConfig() {
        popGroup = TaiChiApi.getString("V1_LSKEY_74016", "A");
        popAllowed = ExperimentSwitch.isEnabled("download");
        Logger.log("Is pop allow in complete install ? " + popAllowed);
    }

    public static boolean isPopEnabled() {
        if (!initialized) {
            loadConfig();
            initialized = true;
        }
        // All must hold: the feature gate, group B (exact case) or C (any case), the config main
        // switch, the download experiment and a task manager that is not busy. The group defaults
        // to "A", which fails this check.
        return FeatureGate.isEnabled()
                && ("B".equals(popGroup) || "C".equalsIgnoreCase(popGroup))
                && CompleteInstallConfig.getInstance().isMainSwitchOn()
                && popAllowed
                && !TaskManager.getInstance().isBusy();
    }

    public static void reportEvent(String event, JSONObject eventObj) {
        // Only the log line depends on a non-null object; the event is sent either way.
        if (eventObj != null) {
            Logger.log(event + " json " + eventObj.toString());
        }
        Analytics.onEvent(event, eventObj);
    }

    public static long getShowDate() {
        return FeedPrefs.getLongValue("complete_install_show_date", 0);
    }

    public static void setShowDate(long showDate) {
        FeedPrefs.putLong("complete_install_show_date", showDate);
    }

    public static void setShowTimes(int showTimes) {
        FeedPrefs.setInt("complete_install_show_times", showTimes);
    }

    /**
     * Compares without regard to case. An empty package name or a missing whitelist always returns
     * false.
     */
    public static boolean isInWhitelist(String pkg) {
        List<String> whitelist = CompleteInstallConfig.getInstance().getWhitelist();
        if (!TextUtils.isEmpty(pkg) && whitelist != null) {
            for (String item : whitelist) {
                if (item.equalsIgnoreCase(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares only year, month and day in the default calendar, so 00:10 and 23:50 on the same
     * date give true.
     */
    public static boolean isSameDay(final Date d1, final Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

}
