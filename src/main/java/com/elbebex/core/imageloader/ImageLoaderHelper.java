/*
 * Frees what the app's image loading holds for a screen when that screen goes away: the bitmaps
 * of the images it decoded and put in the shared cache.
 */
package com.elbebex.core.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageLoaderHelper {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static LruCache<String, Bitmap> getCache() {
        return CACHE;
    }

    public static void release(Context context) {
        CACHE.evictAll();
    }

    public static void clear(Context context) {
        release(context);
    }
}
