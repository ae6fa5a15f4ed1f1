/*
 * Stand-in for the ad service that places ads from the ad SDKs into a lock or charging feed channel
 * (not rebuilt): it places none; it only holds the channel's loader until released.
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
