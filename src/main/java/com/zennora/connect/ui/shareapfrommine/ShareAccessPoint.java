/*
 * An access point with the password the user shared for it, as kept in the local password cache.
 * The save time ts travels inside the extra string (JSON {"ts":...}) that the native table stores
 * beside the password; unBoxExtra reads it back after a load.
 */
package com.zennora.connect.ui.shareapfrommine;

import com.elbebex.core.model.WkAccessPoint;

import org.json.JSONObject;

public class ShareAccessPoint extends WkAccessPoint {
    public long ts;
    private String password;
    private String ext;

    public ShareAccessPoint(WkAccessPoint ap, String password) {
        super(ap.getSSID(), ap.getBSSID(), ap.getSecurity(), ap.getRssi());
        this.password = password;
        this.ts = System.currentTimeMillis();
    }

    /**
     * The form the native table builds its rows with.
     */
    public ShareAccessPoint(String ssid, String bssid, String password, int rssi, int security, String ext) {
        super(ssid, bssid, security, rssi);
        this.password = password;
        this.ext = ext;
    }

    public String getPassword() {
        return password;
    }

    public long getTs() {
        return ts;
    }

    public String getExt() {
        return "{\"ts\":" + ts + "}";
    }

    public void unBoxExtra() {
        try {
            ts = new JSONObject(ext).optLong("ts", ts);
        } catch (Exception e) {
            // a row without an extra keeps ts 0, so it is the first to be trimmed
        }
    }
}
