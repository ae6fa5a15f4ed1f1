/*
 * A Wi-Fi access point as the connect screens see it: SSID, BSSID, security type and signal level.
 * Security follows the scan capabilities: 0 open, 1 WEP, 2 PSK, 3 EAP. It is serializable because
 * screens pass it to each other as the intent extra "ap".
 */
package com.elbebex.core.model;

import java.io.Serializable;

public class WkAccessPoint implements Serializable {
    public String mSSID;
    public String mBSSID;
    public int mSecurity;
    public int mRssi;

    public WkAccessPoint(String ssid, String bssid, int security, int rssi) {
        mSSID = ssid;
        mBSSID = bssid;
        mSecurity = security;
        mRssi = rssi;
    }

    public String getSSID() {
        return mSSID;
    }

    public String getBSSID() {
        return mBSSID;
    }

    public int getSecurity() {
        return mSecurity;
    }

    public int getRssi() {
        return mRssi;
    }
}
