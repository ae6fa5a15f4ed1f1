/*
 * Helpers of the feed: the type and subtype of the active network.
 */
package com.elbebex.feed.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FeedUtils {
    /**
     * The active network's type and subtype, e.g. {1, 0} on Wi-Fi; {-1, -1} with no network.
     */
    public static int[] getNetTypes(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return new int[]{-1, -1};
        }
        return new int[]{info.getType(), info.getSubtype()};
    }
}
