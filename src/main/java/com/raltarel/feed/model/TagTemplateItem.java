/*
 * How the list draws one item tag: the tag id and its text and background colours.
 */
package com.raltarel.feed.model;

import org.json.JSONObject;

public class TagTemplateItem {
    private int id;
    private String textColor;
    private String bgColor;

    public TagTemplateItem(JSONObject json) {
        id = json.optInt("id");
        textColor = json.optString("textColor");
        bgColor = json.optString("bgColor");
    }

    public int getId() {
        return id;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBgColor() {
        return bgColor;
    }
}
