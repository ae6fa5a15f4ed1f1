/*
 * Loads the CSJ slot's splash ads, sub-type 6. The SDK serves them through its feed
 * request, so each ad is wrapped and reported as CsjNativeFeedLoader does.
 */
package app.feed.ad.loader.csj;

import android.content.Context;

import app.feed.ad.FeedLoadCallback;
import app.feed.ad.loader.CsjNativeFeedLoader;
import app.feed.model.AdRequestInfo;

public class CsjSplashLoader extends CsjNativeFeedLoader {
    public CsjSplashLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        super(context, slot, callback);
    }
}
