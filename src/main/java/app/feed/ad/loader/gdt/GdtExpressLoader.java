/*
 * Loads the GDT slot's express ads: sub-type 2, and sub-type 4 for the newer express format. Each ad
 * is wrapped and reported as GdtNativeFeedLoader does.
 */
package app.feed.ad.loader.gdt;

import android.content.Context;

import app.feed.ad.FeedLoadCallback;
import app.feed.ad.loader.GdtNativeFeedLoader;
import app.feed.model.AdRequestInfo;

public class GdtExpressLoader extends GdtNativeFeedLoader {
    public GdtExpressLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        this(context, slot, false, callback);
    }

    public GdtExpressLoader(Context context, AdRequestInfo slot, boolean newExpress, FeedLoadCallback callback) {
        super(context, slot, callback);
    }
}
