/*
 * The author of a feed item and whether the user follows them.
 */
package com.raltarel.feed.model;

import org.json.JSONObject;

public class AuthorItem {
    private String name;
    private int follow;

    public AuthorItem() {
    }

    public AuthorItem(JSONObject json) {
        name = json.optString("name");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
