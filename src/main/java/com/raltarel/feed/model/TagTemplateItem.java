/*
 * One tag template of the feed, kept by its tag id.
 */
package com.raltarel.feed.model;

import org.json.JSONObject;

public class TagTemplateItem {
    private int id;

    public TagTemplateItem(JSONObject json) {
        id = json.optInt("id");
    }

    public int getId() {
        return id;
    }
}
