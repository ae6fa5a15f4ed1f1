/*
 * Keeps one PayloadInfo per download id in the desk_payload preferences, as JSON, and the number
 * of rows last shown in the panel's download list.
 */
package com.elbebex.core.deskfeed.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbebex.core.deskfeed.core.model.PayloadInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeskPayloadStore {
    private static final String PREFS = "desk_payload";
    private static final String ITEM_COUNT = "item_count";

    public static PayloadInfo get(Context context, long id) {
        return parse(prefs(context).getString(String.valueOf(id), null));
    }

    public static boolean exists(long id, Context context) {
        return prefs(context).contains(String.valueOf(id));
    }

    public static void save(Context context, PayloadInfo info) {
        prefs(context).edit().putString(String.valueOf(info.getDownloadId()), toJson(info)).apply();
    }

    public static HashMap<String, PayloadInfo> getAll(Context context) {
        HashMap<String, PayloadInfo> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                PayloadInfo info = parse((String) entry.getValue());
                if (info != null) {
                    all.put(entry.getKey(), info);
                }
            }
        }
        return all;
    }

    public static void saveAll(Context context, HashMap<String, PayloadInfo> infos) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, PayloadInfo> entry : infos.entrySet()) {
            editor.putString(entry.getKey(), toJson(entry.getValue()));
        }
        editor.apply();
    }

    public static void saveItemCount(Context context, int count) {
        prefs(context).edit().putInt(ITEM_COUNT, count).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String toJson(PayloadInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", info.getDownloadId());
            json.put("status", info.getStatus());
            json.put("active", info.isActive());
        } catch (JSONException e) {
            // numbers and booleans always fit
        }
        return json.toString();
    }

    private static PayloadInfo parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            PayloadInfo info = new PayloadInfo();
            info.setDownloadId(json.optLong("id"));
            info.setStatus(json.optInt("status"));
            info.setActive(json.optBoolean("active"));
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
