/*
 * The app an ad offers for download: its package name.
 */
package com.raltarel.feed.model;

import org.json.JSONObject;

public class AppItem {
    private String pkg;

    public AppItem(JSONObject json) {
        pkg = json.optString("pkg");
    }

    public String getPkg() {
        return pkg;
    }
}
