/*
 * Chooses the loader for an ad slot. Type 1 goes to the Csj family and type 5 to the Gdt family.
 * Each family then branches on sub-type and falls back on whether the slot's scene is custom. Any
 * other type returns null, so callers must check the result before calling load. The callback is
 * handed unchanged to the chosen loader, which reports every result.
 */
package app.feed.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;

import app.feed.ad.loader.CsjNativeFeedLoader;
import app.feed.ad.loader.GdtNativeFeedLoader;
import app.feed.ad.loader.csj.CsjBannerLoader;
import app.feed.ad.loader.csj.CsjDrawLoader;
import app.feed.ad.loader.csj.CsjExpressLoader;
import app.feed.ad.loader.csj.CsjSplashLoader;
import app.feed.ad.loader.csj.CsjVideoLoader;
import app.feed.ad.loader.gdt.GdtExpressLoader;
import app.feed.ad.loader.gdt.GdtNewNativeLoader;
import app.feed.ad.loader.gdt.GdtOldNativeLoader;

import com.elbebex.core.FeatureConfig;

import app.feed.model.AdRequestInfo;

public class FeedLoaderFactory {
    public static FeedLoader createLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        if (slot.getType() == 1) {
            return createCsjLoader(context, slot, callback);
        } else if (slot.getType() == 5) {
            return createGdtLoader(context, slot, callback);
        }
        return null;
    }

    /**
     * Sub-types are tested before the scene, so a custom scene selects CsjNativeFeedLoader only
     * when the sub-type is none of 1, 2, 4, 5 or 6. For example, sub-type 3 with "videotab" gives
     * CsjNativeFeedLoader, while sub-type 3 with "feed_high" gives CsjFeedAdLoader.
     */
    private static FeedLoader createCsjLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        if(slot.getSubType() == 1) {
            return new CsjDrawLoader(context, slot, callback);
        } else if(slot.getSubType() == 2) {
            return new CsjBannerLoader(context, slot, callback);
        } else if(slot.getSubType() == 6) {
            return new CsjSplashLoader(context, slot, callback);
        } else if(slot.getSubType() == 4) {
            return new CsjExpressLoader(context, slot, callback);
        } else if(slot.getSubType() == 5) {
            return new CsjVideoLoader(context, slot, callback);
        } else if(isCustomScene(slot.getScene())) {
            return new CsjNativeFeedLoader(context, slot, callback);
        }
        return new CsjFeedAdLoader(context, slot, callback);
    }

    private static FeedLoader createGdtLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        if(slot.getSubType() == 1) {
            // The flag defaults to off, so sub-type 1 uses GdtOldNativeLoader unless the feature
            // is enabled.
            if(FeatureConfig.getInstance().isEnabled("gdt_reward_native", false)) {
                return new GdtNewNativeLoader(context, slot, callback);
            }
            return new GdtOldNativeLoader(context, slot, callback);
        } else if(slot.getSubType() == 2) {
            return new GdtExpressLoader(context, slot, callback);
        } else if(slot.getSubType() == 4) {
            return new GdtExpressLoader(context, slot, true, callback);
        } else if(slot.getSubType() == 5) {
            // Sub-type 5 and custom scenes both end in GdtNativeFeedLoader; the standard scenes
            // fall through to GdtFeedAdLoader.
            return new GdtNativeFeedLoader(context, slot, callback);
        } else if(isCustomScene(slot.getScene())) {
            return new GdtNativeFeedLoader(context, slot, callback);
        }
        return new GdtFeedAdLoader(context, slot, callback);
    }

    public static boolean isCustomScene(String superPosId) {
        // A null or empty scene counts as standard, so it takes the default loader of its family.
        if (TextUtils.isEmpty(superPosId)) {
            return false;
        }
        // scenes listed here are served by the standard feed loaders
        if (Arrays.asList("feed_high|feed_normal|feed_charge|feed_detail|feed_detail_tt|feed_detail_lock|discover_tab|pseudo_lock_normal|pseudo_lock_high".split("\\|")).contains(superPosId)) {
            return false;
        }

        return true;
    }
}
