/*
 * Builds what every feed server request carries: the app and device blocks of the request JSON,
 * the per-page request values, the signed form of a request (through Server.signParams) and the
 * server address, which the "server" section of the settings file gives under "feed"; and the source
 * the feed was opened from.
 */
package com.elbebex.feed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.elbebex.core.CoreApp;
import com.elbebex.core.Server;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.util.NetworkUtils;

import framework.core.app.AppContextHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedRequestUtils {
    private static String source = "";

    public static JSONObject getAppInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("appId", context.getPackageName());
            info.put("verCode", AppContextHolder.getVersionCode());
            info.put("lang", Locale.getDefault().getLanguage());
            info.put("dhid", CoreApp.getServer().getClientId());
            info.put("uhid", CoreApp.getServer().getUserId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    public static JSONObject getAppInfo(Context context, int pageSize) {
        JSONObject info = getAppInfo(context);
        try {
            info.put("pageSize", pageSize);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    public static JSONObject getExtInfo(Context context) {
        Server server = CoreApp.getServer();
        JSONObject info = new JSONObject();
        try {
            info.put("os", "android");
            info.put("osVer", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("netType", NetworkUtils.getNetworkType(context));
            info.put("androidId", server.getAndroidId());
            info.put("lati", server.getLatitude());
            info.put("longi", server.getLongitude());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    public static HashMap<String, String> buildRequestParams(String pid, JSONObject request) {
        return CoreApp.getServer().signParams(pid, request);
    }

    public static String getRequestUrl() {
        return ConfigManager.getInstance().getSection("server").optString("feed");
    }

    /**
     * The values of one feed page's requests: the page's entry in config "feed_request" (caller,
     * expId, groupId, bucketId, configVersion) plus the device's ids and cell network.
     */
    public static JSONObject getRequestParams(Context context, int feedPageId) {
        JSONObject params = new JSONObject();
        try {
            JSONObject pages = ConfigManager.getInstance(context).getConfig("feed_request");
            JSONObject page = pages == null ? null : pages.optJSONObject(String.valueOf(feedPageId));
            if (page != null) {
                params = new JSONObject(page.toString());
            }
            params.put("androidId", CoreApp.getServer().getAndroidId());
            String operator = NetworkUtils.getNetworkOperator(context);
            if (operator.length() >= 5) {
                params.put("mcc", operator.substring(0, 3));
                params.put("mnc", operator.substring(3));
            }
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            params.put("ctype", telephony == null ? "" : String.valueOf(telephony.getPhoneType()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    /** The access points of the last Wi-Fi scan as {bssid, ssid}; empty without scan access. */
    public static JSONArray getNearbyWifiAps() {
        JSONArray aps = new JSONArray();
        try {
            WifiManager wifi = (WifiManager) AppContextHolder.getAppContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = wifi.getScanResults();
            for (int i = 0; results != null && i < results.size(); i++) {
                aps.put(new JSONObject().put("bssid", results.get(i).BSSID).put("ssid", results.get(i).SSID));
            }
        } catch (SecurityException | JSONException e) {
            return aps;
        }
        return aps;
    }

    /** The source the feed was opened from, sent with the feed requests that name none. */
    public static void setSource(String src) {
        source = src == null ? "" : src;
    }

    public static String getSource() {
        return source;
    }
}
