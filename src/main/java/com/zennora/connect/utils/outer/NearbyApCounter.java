/*
 * Keeps two per-day display counters, a plain one and a "top" one, in the "file_outer_nearyby_ap"
 * preferences. It also reads the matching limits and the bottom display time from the remote
 * "nearbyap2" config. Each counter is a pair of keys, a count plus the time of its last increment.
 * Both addCount and getCount treat the count as zero once that time is not on the current day, so
 * counts restart on the first access of a new day. The counter methods are synchronized on the
 * class, so one caller's read-modify-write of a pair cannot interleave with another's.
 */
package com.zennora.connect.utils.outer;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.downloadnewguideinstall.completeinstall.CompleteInstallPrefs;
import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.util.Date;

import org.json.JSONObject;

public class NearbyApCounter {
    public static synchronized void incrementDailyCount() {
        addCount("count_in_one_day", "last_show_time");
    }

    public static synchronized void incrementTopDailyCount() {
        addCount("count_in_one_day_top", "last_show_time_top");
    }

    public static synchronized int getDailyCount() {
        return getCount("count_in_one_day", "last_show_time");
    }

    public static synchronized int getTopDailyCount() {
        return getCount("count_in_one_day_top", "last_show_time_top");
    }


    /**
     * Bottom display time from "bottomtime" in seconds, converted to milliseconds; the default 7
     * gives 7000. There is no clamp, so 0 or negative values pass through.
     */
    public static long getBottomTime() {
        int seconds = 7;
        try {
            ConfigManager cm = ConfigManager.getInstance(AppContextHolder.getAppContext());
            JSONObject json = cm.getConfig("nearbyap2");
            if (json != null) {
                seconds = json.optInt("bottomtime", 7);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        long time = (long) seconds * 1000L;
        Logger.debug("OUTER bottomtime : " + time, new Object[0]);
        return time;
    }


    /**
     * Limit read from "bottom", default 1. NearbyApPushChecker allows a push only while
     * getDailyCount is below it.
     */
    public static int getBottomLimit() {
        return getNearbyConfigInt("bottom");
    }


    public static int getTopLimit() {
        return getNearbyConfigInt("top");
    }



    /**
     * Reads the count and last time, resets the count to 0 if the last time is on another day,
     * then adds one and stamps now. A count of 3 stamped yesterday becomes 1 today. A stored time
     * of 0 means never incremented and is treated as another day.
     */
    private static void addCount(String countKey, String timeKey) {
        Context context = AppContextHolder.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences("file_outer_nearyby_ap", Context.MODE_PRIVATE);
        int count = preferences.getInt(countKey, 0);
        long lastShowTime = preferences.getLong(timeKey, 0);
        long now = System.currentTimeMillis();
        boolean isSameDay = CompleteInstallPrefs.isSameDay(new Date(now), new Date(lastShowTime));
        Logger.debug("addCount...OUTER is same day:" + isSameDay + ", count = " + count + ", lastTime = " + lastShowTime, new Object[0]);
        if (!isSameDay) {
            count = 0;
        }
        count++;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(countKey, count);
        editor.putLong(timeKey, now);
        editor.commit();
    }

    /**
     * Applies the same day reset and writes the count back with a synchronous commit on every
     * call. The old time is kept, so after a day change reads return 0 until addCount stamps a new
     * time.
     */
    private static int getCount(String countKey, String timeKey) {
        Context context = AppContextHolder.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences("file_outer_nearyby_ap", Context.MODE_PRIVATE);
        int count = preferences.getInt(countKey, 0);
        long lastShowTime = preferences.getLong(timeKey, 0);
        long now = System.currentTimeMillis();
        boolean isSameDay = CompleteInstallPrefs.isSameDay(new Date(now), new Date(lastShowTime));
        Logger.debug("getCount...OUTER is same day:" + isSameDay + ", count = " + count, new Object[0]);
        if (!isSameDay) {
            count = 0;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(countKey, count);
        editor.commit();
        return count;
    }

    /**
     * Returns 1 when the config is missing, the key is absent, or reading throws.
     */
    private static int getNearbyConfigInt(String key) {
        int n = 1;
        try {
            ConfigManager cm = ConfigManager.getInstance(AppContextHolder.getAppContext());
            JSONObject json = cm.getConfig("nearbyap2");
            if (json != null) {
                n = json.optInt(key, 1);
            }

        } catch (Exception e) {
            Logger.error(e);
        }

        Logger.debug("##,OUTER " + key + " :" + n, new Object[0]);;
        return n;
    }




}
