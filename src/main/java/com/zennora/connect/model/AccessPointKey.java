/*
 * Identifies an access point by SSID, BSSID and security, for example one found by the password
 * query; two keys with the same three values are equal.
 */
package com.zennora.connect.model;

import android.text.TextUtils;

public class AccessPointKey {
    private String ssid;
    private String bssid;
    private int security;

    public AccessPointKey(String ssid, String bssid, int security) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.security = security;
    }

    public String getSSID() {
        return ssid;
    }

    public String getBSSID() {
        return bssid;
    }

    public int getSecurity() {
        return security;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccessPointKey)) {
            return false;
        }
        AccessPointKey key = (AccessPointKey) o;
        return TextUtils.equals(ssid, key.ssid) && TextUtils.equals(bssid, key.bssid) && security == key.security;
    }

    @Override
    public int hashCode() {
        return (String.valueOf(ssid) + "|" + bssid).hashCode() * 31 + security;
    }
}
