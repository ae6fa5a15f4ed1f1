/*
 * Loads the CSJ slot's banner ads, sub-type 2. The SDK serves them through its feed
 * request, so each ad is wrapped and reported as CsjNativeFeedLoader does.
 */
package app.feed.ad.loader.csj;

import android.content.Context;

import app.feed.ad.FeedLoadCallback;
import app.feed.ad.loader.CsjNativeFeedLoader;
import app.feed.model.AdRequestInfo;

public class CsjBannerLoader extends CsjNativeFeedLoader {
    public CsjBannerLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        super(context, slot, callback);
    }
}
