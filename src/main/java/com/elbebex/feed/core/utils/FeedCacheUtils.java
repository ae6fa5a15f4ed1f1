/*
 * Frees the feed's cached images when a screen that showed them is destroyed.
 */
package com.elbebex.feed.core.utils;

import android.app.Activity;

import com.elbebex.core.imageloader.ImageLoaderHelper;

public class FeedCacheUtils {
    private static final FeedCacheUtils INSTANCE = new FeedCacheUtils();

    public static FeedCacheUtils getInstance() {
        return INSTANCE;
    }

    public void onActivityDestroy(Activity activity) {
        ImageLoaderHelper.release(activity);
    }
}
