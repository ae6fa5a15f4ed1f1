/*
 * Network checks for callers without a Context at hand, and the feed-style switch of the
 * connect popups (feature "feed_style" in the settings file).
 */
package com.elbebex.util;

import android.content.Context;

import com.elbebex.core.FeatureConfig;

import framework.core.app.AppContextHolder;
import framework.core.network.NetworkState;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkState.isNetworkConnected(context);
    }

    public static boolean isWifiConnected() {
        return NetworkState.isWifiConnected(AppContextHolder.getAppContext());
    }

    public static boolean useFeedStyle() {
        return FeatureConfig.getInstance().isEnabled("feed_style", false);
    }
}
