/*
 * Wraps Analytics.onEvent and attaches the scene, and optionally a type, as a JSON string of
 * extras. An empty or null scene sends the event with no extras at all, so any type is dropped as
 * well.
 */
package com.zennora.connect.mastercard;

import android.text.TextUtils;

import com.elbebex.core.Analytics;

import org.json.JSONObject;

import framework.core.util.Logger;

public class CardEvents {
    public static void onEventWithSceneAndType(String eventId, String scene, String type) {
        Logger.log("onevent %s", eventId);
        if (!TextUtils.isEmpty(scene)) {
            JSONObject extValue = new JSONObject();
            try {
                // The scene goes under the key "sence". A null type is left out, because
                // JSONObject.put with a null value removes the key.
                extValue.put("sence", scene);
                extValue.put("type", type);
            } catch (Exception ignore) {

            }

            Analytics.onEvent(eventId, extValue.toString());
        } else {
            Analytics.onEvent(eventId);
        }
    }

    public static void onEvent(String eventId, String scene) {
        Logger.log("onevent %s", eventId);
        if (!TextUtils.isEmpty(scene)) {
            JSONObject extValue = new JSONObject();
            try {
                extValue.put("sence", scene);
            } catch (Exception ignore) {

            }

            Analytics.onEvent(eventId, extValue.toString());
        } else {
            Analytics.onEvent(eventId);
        }
    }
}
