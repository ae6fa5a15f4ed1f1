/*
 * A channel of the feed home: its id, name and page type (0 list, 1 web, 2 grid, -1 custom,
 * -2 standard list). toString gives the JSON that the channel's page reads back.
 */
package com.raltarel.feed.model;

import framework.core.util.Logger;

import org.json.JSONObject;

public class ChannelItem {
    private String id;
    private String name;
    private int type;
    private String url;

    public ChannelItem(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        type = json.optInt("type");
        url = json.optString("url", null);
    }

    public ChannelItem(String json) throws org.json.JSONException {
        this(new JSONObject(json));
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("name", name);
            obj.put("type", type);
            obj.put("url", url);
        } catch (Exception e) {
            Logger.error(e);
        }
        return obj.toString();
    }
}
