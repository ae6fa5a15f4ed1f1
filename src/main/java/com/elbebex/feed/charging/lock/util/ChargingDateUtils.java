/*
 * The clock header of the lock and charging screens: time, weekday and date in the device locale.
 */
package com.elbebex.feed.charging.lock.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChargingDateUtils {
    public static String getTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public static String getWeek() {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date());
    }

    public static String getDate() {
        return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(new Date());
    }
}
