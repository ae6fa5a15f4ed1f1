/*
 * Turns the last Wi-Fi scan into access points, one per scan result with a valid SSID; the
 * security type comes from the capabilities string (0 open, 1 WEP, 2 PSK, 3 EAP).
 */
package com.elbebex.core.network;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.wifi.SsidUtils;

import framework.core.util.Logger;

import java.util.ArrayList;

public class WifiScanHelper {

    public static ArrayList<WkAccessPoint> getAccessPoints(Context context) {
        ArrayList<WkAccessPoint> list = new ArrayList<>();
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            for (ScanResult r : wifi.getScanResults()) {
                if (SsidUtils.isValidSsid(r.SSID)) {
                    list.add(new WkAccessPoint(r.SSID, r.BSSID, getSecurity(r.capabilities), r.level));
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return list;
    }

    private static int getSecurity(String capabilities) {
        if (capabilities == null) {
            return 0;
        } else if (capabilities.contains("WEP")) {
            return 1;
        } else if (capabilities.contains("PSK") || capabilities.contains("SAE")) {
            return 2;
        } else if (capabilities.contains("EAP")) {
            return 3;
        }
        return 0;
    }
}
