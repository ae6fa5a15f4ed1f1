/*
 * Drops the feed images cached for a closed lock-screen gallery.
 */
package com.elbebex.feed.core.manager;

import com.elbebex.core.imageloader.ImageLoaderHelper;

public class FeedCacheCleaner {
    private static final FeedCacheCleaner INSTANCE = new FeedCacheCleaner();

    public static FeedCacheCleaner getInstance() {
        return INSTANCE;
    }

    public void clear() {
        ImageLoaderHelper.getCache().evictAll();
    }
}
