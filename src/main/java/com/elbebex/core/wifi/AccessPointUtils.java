/*
 * The access point the device is connected to, from the Wi-Fi service; null when it is on no Wi-Fi.
 */
package com.elbebex.core.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.elbebex.core.model.WkAccessPoint;

public class AccessPointUtils {

    public static WkAccessPoint getConnectedAccessPoint(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        String ssid = WifiScanUtils.normalizeSsid(info.getSSID());
        if (ssid == null || ssid.length() == 0) {
            return null;
        }
        return new WkAccessPoint(ssid, info.getBSSID(), 0, info.getRssi());
    }
}
