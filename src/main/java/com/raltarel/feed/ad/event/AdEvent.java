/*
 * The answer of an ad preload: the ads that were loaded.
 */
package com.raltarel.feed.ad.event;

import lib.ads.sdk.manager.item.AdItemInfo;

import java.util.List;

public class AdEvent {
    public final List<AdItemInfo> ads;

    public AdEvent(List<AdItemInfo> ads) {
        this.ads = ads;
    }
}
