/*
 * Helpers of the feed: the type and subtype of the active network, the mobile network the device
 * is on (operator code, cell id and CDMA network id; empty where the device cannot tell), and the
 * numbered feature switches ("feed_<id>" in the settings' feature section), read once by init and
 * dropped by release.
 */
package com.elbebex.feed.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.elbebex.core.FeatureConfig;

import framework.core.app.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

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

    private static final Map<Integer, Boolean> SWITCHES = new HashMap<>();

    public static synchronized void init() {
        SWITCHES.clear();
    }

    public static synchronized boolean isEnabled(int id) {
        Boolean on = SWITCHES.get(id);
        if (on == null) {
            on = FeatureConfig.getInstance().isEnabled("feed_" + id, false);
            SWITCHES.put(id, on);
        }
        return on;
    }

    public static synchronized void release() {
        SWITCHES.clear();
    }

    public static String getCm() {
        TelephonyManager tm = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static String getCi() {
        CellLocation location = getCellLocation();
        return location instanceof GsmCellLocation ? String.valueOf(((GsmCellLocation) location).getCid()) : "";
    }

    public static String getNid() {
        CellLocation location = getCellLocation();
        return location instanceof CdmaCellLocation ? String.valueOf(((CdmaCellLocation) location).getNetworkId()) : "";
    }

    private static CellLocation getCellLocation() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getCellLocation();
        } catch (SecurityException e) {
            return null;
        }
    }
}
