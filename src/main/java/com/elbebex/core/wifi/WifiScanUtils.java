/*
 * The Wi-Fi service's last scan results, and SSIDs without the quotes the service puts around them
 * (the service's "<unknown ssid>" counts as none).
 */
package com.elbebex.core.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import framework.core.util.Logger;

import java.util.List;

public class WifiScanUtils {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    public static List<ScanResult> getScanResults(WifiManager wifiManager) {
        try {
            return wifiManager == null ? null : wifiManager.getScanResults();
        } catch (SecurityException e) {
            Logger.error(e);
            return null;
        }
    }

    public static String normalizeSsid(String ssid) {
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
