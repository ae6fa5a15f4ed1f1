/*
 * Reads the extras of a feed item from JSON: its data-collection block (the tracking URLs of its
 * shows and clicks) and its labels, given as {"id", "text"} objects or as ids of the labels that
 * FeedTagStore holds (unknown ids are skipped).
 */
package com.elbebex.feed.core.model;

import com.elbebex.feed.ui.FeedTagStore;

import framework.core.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FeedExtraBuilder {

    public static JSONObject parseDc(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Logger.error(e);
            return null;
        }
    }

    public static List<FeedTag> parseTags(String id, int position, String json) {
        List<FeedTag> tags = new ArrayList<FeedTag>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                FeedTag tag = object != null
                        ? new FeedTag(object.optString("id"), object.optString("text"))
                        : FeedTagStore.getInstance().getTag(array.optString(i));
                if (tag != null) {
                    tags.add(tag);
                }
            }
        } catch (JSONException e) {
            Logger.debug("tags of " + id + " at " + position + ": " + e);
        }
        return tags;
    }
}
