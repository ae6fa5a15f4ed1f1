/*
 * Sends analytics events for the nearby-network news popup and logs each one first. buildSceneJson
 * makes the small scene/type JSON payload attached to event IDs; if a put fails, it returns
 * whatever fields were already added.
 */
package com.elbebex.feed.nearbyapfeed;

import com.elbebex.core.Analytics;

import framework.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyApStats {
    public static void reportEvent(String dcId) {
        Logger.debug("##,dc:" + dcId, new Object[0]);
        Analytics.onEvent(dcId);
    }

    public static void reportEventWithJson(String dcId, String json) {
        Logger.debug("##,dc:" + dcId + " json : " + json, new Object[0]);
        Analytics.onEventWithJson(dcId, json);
    }

    public static String buildSceneJson(String scene, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("scene", scene);
            json.put("type", type);
        } catch (JSONException e) {
            Logger.printException(e);
        }
        return json.toString();
    }
}
