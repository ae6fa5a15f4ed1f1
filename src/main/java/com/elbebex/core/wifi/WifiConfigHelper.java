/*
 * Finds the saved Wi-Fi configuration of an access point (matched by its quoted SSID), or null.
 */
package com.elbebex.core.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.elbebex.core.model.WkAccessPoint;

import framework.core.util.Logger;

import java.util.List;

public class WifiConfigHelper {

    public static WifiConfiguration getConfig(Context context, WkAccessPoint ap) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<WifiConfiguration> configs = wifi.getConfiguredNetworks();
            if (configs != null) {
                for (WifiConfiguration config : configs) {
                    if (("\"" + ap.getSSID() + "\"").equals(config.SSID)) {
                        return config;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }
}
