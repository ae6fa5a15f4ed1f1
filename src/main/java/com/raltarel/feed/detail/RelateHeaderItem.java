/*
 * An ad slot among a detail page's related items (category 92): it carries the ad loaded for it, if
 * any, and the article it belongs to. Without an ad it draws as the header row.
 */
package com.raltarel.feed.detail;

import com.raltarel.feed.model.ExtFeedItem;

import lib.ads.sdk.manager.item.AdItemInfo;

public class RelateHeaderItem extends ExtFeedItem {
    private String relativeId;
    private AdItemInfo adInfo;

    public void setRelativeId(String relativeId) {
        this.relativeId = relativeId;
    }

    /**
     * The header row, or the ad cell once an ad is attached.
     */
    public int getDisplayTemplate() {
        return adInfo == null ? 297 : 119;
    }

    public boolean needsAdLoad() {
        return adInfo == null;
    }

    /**
     * The ad slot of this header: the article's id with the header's place.
     */
    public String getAdSlot() {
        return relativeId + "#" + getExtInfo("cnewsId");
    }

    public AdItemInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdItemInfo adInfo) {
        this.adInfo = adInfo;
    }
}
