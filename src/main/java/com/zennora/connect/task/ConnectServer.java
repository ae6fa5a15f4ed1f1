/*
 * The share and query server the connect tasks talk to: posts a JSON body to a path under the
 * address that the settings give as "server" > "connect", and returns the JSON answer. Runs on the
 * calling (background) thread; a connection error or a non-200 answer throws.
 */
package com.zennora.connect.task;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.model.WkAccessPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectServer {

    public static String getUrl(String path) {
        return ConfigManager.getInstance().getSection("server").optString("connect") + path;
    }

    public static JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL(getUrl(path)).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != 200) {
                throw new IOException("server answered " + conn.getResponseCode());
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    data.write(buf, 0, n);
                }
            }
            return new JSONObject(new String(data.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            conn.disconnect();
        }
    }

    public static JSONObject toJson(WkAccessPoint ap) throws JSONException {
        return new JSONObject().put("ssid", ap.getSSID()).put("bssid", ap.getBSSID()).put("security", ap.getSecurity());
    }

    /**
     * Asks the server for the password it holds for one access point; null when it holds none.
     */
    public static String queryPassword(WkAccessPoint ap) throws IOException, JSONException {
        JSONObject answer = post("/query", new JSONObject().put("aps", new JSONArray().put(toJson(ap))));
        JSONArray aps = answer.optJSONArray("aps");
        return aps != null && aps.length() > 0 ? aps.getJSONObject(0).optString("pwd", null) : null;
    }
}
