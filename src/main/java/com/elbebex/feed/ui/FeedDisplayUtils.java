/*
 * Holds two feed display helpers. isUnitedFragment reports whether an activity is currently
 * showing a fragment with a given class name, and logs why when it is not. formatTime turns an
 * epoch-millisecond timestamp into a relative label, counting whole years, days, hours or minutes
 * against the current clock.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.content.res.Resources;

import belvodor.app.FragmentHostActivity;

import com.elbebex.feed.R;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

public class FeedDisplayUtils {

    public static boolean isUnitedFragment(Context context) {
        boolean res = false;
        if (context instanceof FragmentHostActivity) {
            Object frag = ((FragmentHostActivity) context).getCurrentFragment();
            if (frag != null) {
                String clsName = frag.getClass().getName();
                // Matching on the class name string means no direct type reference to that
                // fragment class is needed.
                if ("com.elbebex.launcher.ui.UnitedFragment".equals(clsName)) {
                    res = true;
                } else {
                    Logger.debug("frag is " + clsName);
                }
            } else {
                Logger.debug("fragment is null");
            }
        } else {
            // Any context that is not a FragmentHostActivity returns false.
            Logger.warn(("activity is not TabActivity"));
        }
        return res;
    }

    public static String formatTime(long timesamp) {
        Resources resources = AppContextHolder.getAppContext().getResources();
        if (resources == null) {
            return resources.getString(R.string.feed_time_1);
        } else if (timesamp <= 0) {
            return resources.getString(R.string.feed_time_1);
        } else {
                long now = System.currentTimeMillis();
                long mkey = now - timesamp;
                String ret = resources.getString(R.string.feed_time_1);
                // years (364 days), days, hours, minutes
                if (mkey > 31449600000L) {
                    // Integer division truncates: 700 days is 1 year.
                    int x = (int) (mkey / 31449600000L);
                    ret = x + resources.getString(R.string.feed_time_5);
                } else if (mkey > 86400000L) {
                    int x = (int) (mkey / 86400000L);
                    ret = x + resources.getString(R.string.feed_time_4);
                } else if (mkey > 3600000L) {
                    int x = (int) (mkey / 3600000L);
                    ret = x + resources.getString(R.string.feed_time_3);
                } else if (mkey > 60000L) {
                    int x = (int) (mkey / 60000L);
                    ret = x + resources.getString(R.string.feed_time_2);
                } else if (mkey >= 0) {
                    ret = resources.getString(R.string.feed_time_1);
                }
                return ret;
        }
    }
}
