/*
 * Network checks for callers without a Context at hand, and the feed-style switch of the
 * connect popups (feature "feed_style" in the settings file).
 */
package com.elbebex.util;

import android.content.Context;
import android.telephony.TelephonyManager;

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

    /** The mobile network's operator code (MCC and MNC), "" without telephony. */
    public static String getNetworkOperator(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    /** "w" on Wi-Fi, "g" on mobile data, "" offline. */
    public static String getNetworkType(Context context) {
        if (NetworkState.isWifiConnected(context)) {
            return "w";
        }
        return NetworkState.isMobileConnected(context) ? "g" : "";
    }

    public static boolean useFeedStyle() {
        return FeatureConfig.getInstance().isEnabled("feed_style", false);
    }
}
