/*
 * Decides whether a popup may be shown at the current time, using an hour of the day kept in the
 * "time_allocate_cache" preferences. saveAllocateTime writes that hour together with the moment it
 * was saved. needRefresh compares the save moment with a keep period read from the remote
 * "popwincon" config, so callers can tell when to fetch and save a new hour. canPopInAllocateTime
 * reads the stored hour (default 5) and allows a popup once the current time of day passes it.
 * That hour gate applies only when the TaiChi value checked by isKeyEmpty is empty and
 * OuterStore's last time falls on today.
 */
package com.zennora.connect.utils.outer;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.taichi.TaiChiApi;
import com.elbebex.core.downloadnewguideinstall.completeinstall.CompleteInstallPrefs;
import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

// 可弹窗时间段处理类
// 当天到达指定的小时之后才允许弹窗，未设置时使用默认的小时
public class AllocateTimeHelper {
    private static long MILLIS_PER_DAY = (long) 3600000 * 24;//1天

    private static long MILLIS_PER_HOUR = (long) 3600000;//1小时

    private static long MILLIS_PER_MINUTE = (long) 60000;//1分钟

    /**
     * Writes the hour and the current wall-clock time in one commit, so needRefresh measures the
     * age of this exact value. The method is synchronized, so two callers cannot interleave their
     * hour and timestamp writes; commit writes synchronously.
     */
    public static synchronized void saveAllocateTime(int time) {
        Logger.debug("storeAllocateTime ：" + time , new Object[0]);
        SharedPreferences prefs = AppContextHolder.getAppContext().getSharedPreferences("time_allocate_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("allocate_time_key", time);
        long currentTime = System.currentTimeMillis();
        editor.putLong("allocate_time_store_key", currentTime);
        editor.commit();
    }

    /**
     * Keep period in days, taken from "gettime" in "popwincon". It falls back to 1 when the config
     * is missing or reading it throws. There is no lower bound, so a value of 0 makes any save
     * older than about a second count as stale.
     */
    public static int getKeepDays() {
        int days = 1;
        try {
            ConfigManager cm = ConfigManager.getInstance(AppContextHolder.getAppContext());
            JSONObject json = cm.getConfig("popwincon");
            if (json != null) {
                days = json.optInt("gettime", 1);
            }

        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug("OUTER getKeepDays:" + days, new Object[0]);;
        return days;
    }

    public static boolean isKeyEmpty() {
        String s = TaiChiApi.getString("V1_LSKEY_33823", "");
        // True only for an exactly empty string, which is also what the empty default yields when
        // the key is unset.
        return "".equals(s);
    }
    public static boolean needRefresh() {
        boolean need = false;
        Context context = AppContextHolder.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences("time_allocate_cache", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing was ever saved, so the difference is the whole epoch time and
        // a refresh is requested.
        long oldTime = preferences.getLong("allocate_time_store_key", 0);
        long nowTime = System.currentTimeMillis();
        // Adds 0 to 999 ms of jitter to the threshold. With a keep period of 1 day the limit is
        // 86,400,000 ms plus up to 999 ms.
        int offset = (int) (Math.random() * 1000);
        // The int day count is multiplied by a long constant, so the product is computed in long
        // arithmetic.
        if (nowTime - oldTime > getKeepDays() * MILLIS_PER_DAY + offset) {
            need = true;
        }
        Logger.debug("needRefresh ：" + need , new Object[0]);
        return need;
    }

    public static boolean canPopInAllocateTime() {
        boolean can = true;

        // When the key is not empty, none of the checks below run and can stays true.
        if (isKeyEmpty()) {
            //不是同一天时允许弹窗
            Context context = AppContextHolder.getAppContext();
            SharedPreferences preferences = context.getSharedPreferences("time_allocate_cache", Context.MODE_PRIVATE);
            // If the last time falls on a different day, the popup is allowed regardless of the
            // hour.
            if (!CompleteInstallPrefs.isSameDay(new Date(OuterStore.getLastTime()), new Date())) {
                can = true;
                Logger.debug("canPopInAllocateTime ：" + " is not same day ", new Object[0]);
            } else {
                //如果到了24小时制可弹窗时间  就可以弹窗
                int allocateTime = preferences.getInt("allocate_time_key", 5);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());

                // Milliseconds since midnight built from the HOUR_OF_DAY, MINUTE and MILLISECOND
                // fields. At 14:30 this is 14*3,600,000 + 30*60,000 = 52,200,000 plus the
                // millisecond field.
                long popTime = calendar.get(Calendar.HOUR_OF_DAY) * MILLIS_PER_HOUR
                        + calendar.get(Calendar.MINUTE) * MILLIS_PER_MINUTE
                        + calendar.get(Calendar.MILLISECOND);
                Logger.debug("canPopInAllocateTime ：" + "allocateTime == " + allocateTime * MILLIS_PER_HOUR + " popTime == " + popTime + " HOUR_OF_DAY " + calendar.get(Calendar.HOUR_OF_DAY), new Object[0]);

                // Strict comparison against hour * 3,600,000. For hour 5 the threshold is
                // 18,000,000, so the 14:30 example above is allowed.
                can = popTime > allocateTime * MILLIS_PER_HOUR ? true : false;
            }
            Logger.debug("canPopInAllocateTime ：" + can , new Object[0]);
        }
        return can;
    }
}
