/*
 * Stand-in for the native library behind ConnectJni, whose encrypted access-point tables can't be
 * had: a small working store of rows (SSID, BSSID, password, RSSI, security, extra) per table,
 * kept as JSON in the app's files folder. Rows are keyed by SSID and BSSID; savePoint returns 0
 * on success and -1 for a row without an SSID.
 */
package com.zennora.connect;

import android.content.Context;

import framework.core.app.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class ConnectJni {
    private static ConnectJni instance;

    public static synchronized ConnectJni getInstance() {
        if (instance == null) {
            instance = new ConnectJni();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T[] loadPoints(String table, Class<T> type) {
        JSONObject rows = read(table);
        T[] points = (T[]) Array.newInstance(type, rows.length());
        try {
            int i = 0;
            for (java.util.Iterator<String> keys = rows.keys(); keys.hasNext(); i++) {
                JSONObject r = rows.getJSONObject(keys.next());
                points[i] = type.getConstructor(String.class, String.class, String.class, int.class, int.class, String.class)
                        .newInstance(r.optString("ssid"), r.optString("bssid"), r.optString("pwd"),
                                r.optInt("rssi"), r.optInt("security"), r.optString("ext"));
            }
        } catch (Exception e) {
            return null;
        }
        return points;
    }

    public synchronized void clearPoints(String table) {
        write(table, new JSONObject());
    }

    public synchronized void deletePoint(String table, String ssid, String bssid) {
        JSONObject rows = read(table);
        rows.remove(ssid + "|" + bssid);
        write(table, rows);
    }

    /**
     * Updates the password and extra of a row, keeping its RSSI and security.
     */
    public synchronized int savePoint(String table, String ssid, String bssid, String pwd, String ext) {
        JSONObject old = read(table).optJSONObject(ssid + "|" + bssid);
        return savePoint(table, ssid, bssid, pwd, old != null ? old.optInt("rssi") : 0,
                old != null ? old.optInt("security") : 0, ext);
    }

    public synchronized int savePoint(String table, String ssid, String bssid, String pwd, int rssi, int security, String ext) {
        if (ssid == null || ssid.length() == 0) {
            return -1;
        }
        JSONObject rows = read(table);
        try {
            rows.put(ssid + "|" + bssid, new JSONObject().put("ssid", ssid).put("bssid", bssid).put("pwd", pwd)
                    .put("rssi", rssi).put("security", security).put("ext", ext));
        } catch (Exception e) {
            return -1;
        }
        return write(table, rows) ? 0 : -1;
    }

    private File file(String table) {
        Context context = AppContextHolder.getAppContext();
        return new File(context.getFilesDir(), "connectjni_" + table + ".json");
    }

    private JSONObject read(String table) {
        try {
            return new JSONObject(new String(Files.readAllBytes(file(table).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private boolean write(String table, JSONObject rows) {
        try (FileOutputStream out = new FileOutputStream(file(table))) {
            out.write(rows.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
