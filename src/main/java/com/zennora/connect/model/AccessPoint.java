/*
 * An access point of the share-rule flow, handed to ApShareDetailActivity in the "aps" list.
 */
package com.zennora.connect.model;

import com.elbebex.core.model.WkAccessPoint;

public class AccessPoint extends WkAccessPoint {
    public AccessPoint(String ssid, String bssid, int security, int rssi) {
        super(ssid, bssid, security, rssi);
    }
}
