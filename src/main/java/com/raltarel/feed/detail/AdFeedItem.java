/*
 * An ad item of the detail page's list: a feed item that carries the loaded SDK ad it shows.
 */
package com.raltarel.feed.detail;

import com.raltarel.feed.model.ExtFeedItem;

import app.feed.model.AdItemInfo;

public class AdFeedItem extends ExtFeedItem {
    private AdItemInfo adItemInfo;

    public AdItemInfo getAdItemInfo() {
        return adItemInfo;
    }

    public void setAdItemInfo(AdItemInfo adItemInfo) {
        this.adItemInfo = adItemInfo;
    }
}
