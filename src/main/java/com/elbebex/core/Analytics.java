/*
 * The app's analytics: each event is written to the log under the tag "Analytics" as its id, the
 * open style of the app session, and its payload (none, a string, a JSON object or a map).
 */
package com.elbebex.core;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public final class Analytics {
    public static final String TAG = "Analytics";
    private static int openStyle;

    private Analytics() {
    }

    public static void setOpenStyle(int style) {
        openStyle = style;
    }

    public static void onEvent(String eventId) {
        write(eventId, null);
    }

    public static void onEvent(String eventId, String payload) {
        write(eventId, payload);
    }

    public static void onEvent(String eventId, JSONObject payload) {
        write(eventId, payload);
    }

    public static void onEvent(String eventId, Map<String, String> payload) {
        write(eventId, payload == null ? null : new JSONObject(payload));
    }

    public static void onEventWithJson(String eventId, String json) {
        write(eventId, json);
    }

    public static void onEventWithExtra(String eventId, JSONObject extra) {
        write(eventId, extra);
    }

    public static void onEventWithExtra(String eventId, String extra) {
        write(eventId, extra);
    }

    public static void onExtEvent(String eventId, JSONObject extra) {
        write(eventId, extra);
    }

    public static void onEventJson(String eventId, JSONObject json) {
        write(eventId, json);
    }

    private static void write(String eventId, Object payload) {
        Log.i(TAG, eventId + " openstyle=" + openStyle + (payload == null ? "" : " " + payload));
    }
}
