/*
 * Places ads from the ad SDKs into a lock or charging feed channel. The SDKs are not part of this
 * build, so it places none; it only holds the channel's loader until released.
 */
package com.elbebex.feed.module.ads.loader;

import android.content.Context;

import com.elbebex.feed.core.manager.NewsChannelLoader;

public class ChargingAdsLoader {
    private NewsChannelLoader loader;

    public ChargingAdsLoader(Context context, NewsChannelLoader loader) {
        this.loader = loader;
    }

    public void release() {
        loader = null;
    }

    public void destroy() {
        release();
    }
}
