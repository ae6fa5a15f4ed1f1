/*
 * An ad item of the detail page's list: where it sits (page, position, channel), how it was reached
 * (scene, action), its feed identity and extra values, and the loaded SDK ad it shows.
 */
package com.raltarel.feed.detail;

import app.feed.model.AdItemInfo;

import java.util.HashMap;

public class AdFeedItem {
    public int mPageNo;
    public String mScene;
    public String mAction;
    public String mChannelId;
    public int mPos;
    private String id;
    private String pvId;
    private int template;
    private final HashMap<String, String> extInfo = new HashMap<>();
    private AdItemInfo adItemInfo;

    public String getID() {
        return id;
    }

    public String getPvId() {
        return pvId;
    }

    public int getTemplate() {
        return template;
    }

    public String getExtInfo(String key) {
        return extInfo.get(key);
    }

    public AdItemInfo getAdItemInfo() {
        return adItemInfo;
    }

    public void setAdItemInfo(AdItemInfo adItemInfo) {
        this.adItemInfo = adItemInfo;
    }
}
