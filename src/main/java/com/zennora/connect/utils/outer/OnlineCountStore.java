/*
 * Counts per-day displays of the connection-success banner in the "file_outer_online" preferences.
 * It also reads the banner's daily limit and interval from "consusspop1". The count and
 * last-show-time keys work as a pair. incrementOnlineCount resets the count when the last show was
 * on an earlier day, then adds one and stamps now. getOnlineCount applies the same reset without
 * touching the time, and getLastShowTime exposes the stamp.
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

/**
 * 联网统计类
 */
public class OnlineCountStore {
    
    /**
     * A count of 2 stamped yesterday becomes 0, then 1, and is stamped now. A missing stamp of 0
     * counts as another day.
     */
    public static synchronized void incrementOnlineCount() {
        Context context = AppContextHolder.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences("file_outer_online", Context.MODE_PRIVATE);
        int count = preferences.getInt("count_in_one_day", 0);
        long lastShowTime = preferences.getLong("last_show_time", 0);
        long now = System.currentTimeMillis();
        boolean isSameDay = CompleteInstallPrefs.isSameDay(new Date(now), new Date(lastShowTime));
        Logger.debug("addCount...OUTER is same day:" + isSameDay + ", count = " + count + ", lastTime = " + lastShowTime, new Object[0]);
        if (!isSameDay) {
            count = 0;
        }
        count++;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("count_in_one_day", count);
        editor.putLong("last_show_time", now);
        editor.commit();
    }

    /**
     * Writes the reset count back with a synchronous commit on every call. The stamp is left
     * alone, so after a day change the count reads 0 until the next increment.
     */
    public static synchronized int getOnlineCount() {
        Context context = AppContextHolder.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences("file_outer_online", Context.MODE_PRIVATE);
        int count = preferences.getInt("count_in_one_day", 0);
        long lastShowTime = preferences.getLong("last_show_time", 0);
        long now = System.currentTimeMillis();
        boolean isSameDay = CompleteInstallPrefs.isSameDay(new Date(now), new Date(lastShowTime));
        Logger.debug("getCount...OUTER is same day:" + isSameDay + ", count = " + count, new Object[0]);
        if (!isSameDay) {
            count = 0;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("count_in_one_day", count);
        editor.commit();
        return count;
    }

    /**
     * Daily limit from "limittime", default 3, with no range check.
     */
    public static int getPopwinLimit() {
        int popwin_limit = 3;
        try {
            ConfigManager cm = ConfigManager.getInstance(AppContextHolder.getAppContext());
            JSONObject json = cm.getConfig("consusspop1");
            if (json != null) {
                popwin_limit = json.optInt("limittime", 3);
            }

        } catch (Exception e) {
            Logger.error(e);
        }

        Logger.debug("OUTER popwin_limit:" + popwin_limit, new Object[0]);;
        return popwin_limit;
    }

    /**
     * Interval from "fremin" in minutes, converted to milliseconds; the default 5 gives 300,000.
     * Casting 60 to long first keeps the multiplication in long arithmetic.
     */
    public static long getPopwinFrequency() {
        int frequence = 5;
        try {
            ConfigManager cm = ConfigManager.getInstance(AppContextHolder.getAppContext());
            JSONObject json = cm.getConfig("consusspop1");
            if (json != null) {
                frequence = json.optInt("fremin", 5);
            }

        } catch (Exception e) {
            Logger.error(e);
        }

        long time = (long)60 * 1000 * frequence;
        Logger.debug("OUTER frequence:" + time, new Object[0]);;
        return time;
    }

    /**
     * Time of the last incrementOnlineCount, or 0 if it never ran.
     */
    public static synchronized long getLastShowTime() {
        Context context = AppContextHolder.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences("file_outer_online", Context.MODE_PRIVATE);
        return preferences.getLong("last_show_time", 0);
    }

}
