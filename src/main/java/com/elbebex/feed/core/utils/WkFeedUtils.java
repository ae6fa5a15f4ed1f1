/*
 * Feed helpers: showing or hiding a view, and the feed's detail-page switches (swipe back, hot
 * words, shown marks, header ads in the detail page and in the lock-screen detail page), read from
 * the "feature" section of the app's settings.
 */
package com.elbebex.feed.core.utils;

import android.view.View;

import com.elbebex.core.FeatureConfig;

public class WkFeedUtils {
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isSwipeBackEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_swipe_back", true);
    }

    public static boolean isDetailHotWordEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_detail_hotword", true);
    }

    public static boolean isShownMarkEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_shown_mark", true);
    }

    public static boolean isDetailAdEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_detail_ad", true);
    }

    public static boolean isLockDetailAdEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_lock_detail_ad", false);
    }
}
