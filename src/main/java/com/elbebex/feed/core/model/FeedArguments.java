/*
 * The feed arguments a screen was opened with, as a JSON object under one key of its arguments
 * bundle: where it was opened from (scene, source) and the page view id that led to it.
 */
package com.elbebex.feed.core.model;

import android.os.Bundle;

import org.json.JSONObject;

public class FeedArguments {
    private static final String ARG_KEY = "feed_args";

    public final int from;
    public final String scene;
    public final String source;
    public final String pvId;

    private FeedArguments(JSONObject json, int from) {
        this.from = json.optInt("from", from);
        this.scene = json.optString("scene", "");
        this.source = json.optString("source", "");
        this.pvId = json.optString("pvid", "");
    }

    public static String getArgKey() {
        return ARG_KEY;
    }

    /**
     * Missing or unreadable arguments give empty values and the default "from".
     */
    public static FeedArguments parse(Bundle bundle, String key, int from) {
        JSONObject json = null;
        if (bundle != null && bundle.getString(key) != null) {
            try {
                json = new JSONObject(bundle.getString(key));
            } catch (Exception e) {
                json = null;
            }
        }
        return new FeedArguments(json == null ? new JSONObject() : json, from);
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("from", from).put("scene", scene).put("source", source).put("pvid", pvId);
        } catch (Exception e) {
            // the values are plain strings and ints
        }
        return json;
    }
}
