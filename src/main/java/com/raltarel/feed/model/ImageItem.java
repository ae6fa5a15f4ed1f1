/*
 * One picture of a feed item.
 */
package com.raltarel.feed.model;

import org.json.JSONObject;

public class ImageItem {
    private String url;

    public ImageItem(JSONObject json) {
        url = json.optString("url");
    }

    public String getUrl() {
        return url;
    }
}
