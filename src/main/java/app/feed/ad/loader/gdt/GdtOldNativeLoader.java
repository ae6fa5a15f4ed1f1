/*
 * Loads the GDT slot's native ads, sub-type 1 with the "gdt_reward_native" feature off. Each ad is
 * wrapped and reported as GdtNativeFeedLoader does.
 */
package app.feed.ad.loader.gdt;

import android.content.Context;

import app.feed.ad.FeedLoadCallback;
import app.feed.ad.loader.GdtNativeFeedLoader;
import app.feed.model.AdRequestInfo;

public class GdtOldNativeLoader extends GdtNativeFeedLoader {
    public GdtOldNativeLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        super(context, slot, callback);
    }
}
