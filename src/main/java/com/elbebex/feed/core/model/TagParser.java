/*
 * Reads the feed's label definitions, a JSON array of {"id", "text"} objects; entries without an id
 * are skipped and bad JSON gives an empty list.
 */
package com.elbebex.feed.core.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TagParser {

    public static List<FeedTag> parse(String json) {
        List<FeedTag> tags = new ArrayList<FeedTag>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject tag = array.optJSONObject(i);
                if (tag != null && tag.optString("id").length() > 0) {
                    tags.add(new FeedTag(tag.optString("id"), tag.optString("text")));
                }
            }
        } catch (JSONException e) {
            tags.clear();
        }
        return tags;
    }
}
