/*
 * Loads the CSJ slot's video ads, sub-type 5. The SDK serves them through its feed
 * request, so each ad is wrapped and reported as CsjNativeFeedLoader does.
 */
package app.feed.ad.loader.csj;

import android.content.Context;

import app.feed.ad.FeedLoadCallback;
import app.feed.ad.loader.CsjNativeFeedLoader;
import app.feed.model.AdRequestInfo;

public class CsjVideoLoader extends CsjNativeFeedLoader {
    public CsjVideoLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        super(context, slot, callback);
    }
}
