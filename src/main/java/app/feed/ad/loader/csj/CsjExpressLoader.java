/*
 * Loads the CSJ slot's express (SDK-rendered) ads, sub-type 4. The SDK serves them through its feed
 * request, so each ad is wrapped and reported as CsjNativeFeedLoader does.
 */
package app.feed.ad.loader.csj;

import android.content.Context;

import app.feed.ad.FeedLoadCallback;
import app.feed.ad.loader.CsjNativeFeedLoader;
import app.feed.model.AdRequestInfo;

public class CsjExpressLoader extends CsjNativeFeedLoader {
    public CsjExpressLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        super(context, slot, callback);
    }
}
