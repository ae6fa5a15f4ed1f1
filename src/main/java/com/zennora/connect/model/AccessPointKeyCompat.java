/*
 * An AccessPointKey made from SSID and BSSID only, as the password cache keys its entries.
 */
package com.zennora.connect.model;

public class AccessPointKeyCompat extends AccessPointKey {
    public AccessPointKeyCompat(String ssid, String bssid) {
        super(ssid, bssid, 0);
    }
}
