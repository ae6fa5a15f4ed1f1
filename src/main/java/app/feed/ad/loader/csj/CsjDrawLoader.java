/*
 * Loads the CSJ slot's draw (full-screen vertical video) ads, sub-type 1. The SDK serves them through its feed
 * request, so each ad is wrapped and reported as CsjNativeFeedLoader does.
 */
package app.feed.ad.loader.csj;

import android.content.Context;

import app.feed.ad.FeedLoadCallback;
import app.feed.ad.loader.CsjNativeFeedLoader;
import app.feed.model.AdRequestInfo;

public class CsjDrawLoader extends CsjNativeFeedLoader {
    public CsjDrawLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        super(context, slot, callback);
    }
}
