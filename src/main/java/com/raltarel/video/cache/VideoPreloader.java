/*
 * Keeps one process-wide SimpleCache on disk and fills it ahead of playback by downloading the
 * first bytes of a video URL on a background executor. getInstance creates the cache once from the
 * application context, and the cache directory is resolved lazily and then reused. preload skips
 * empty requests and URLs that already have a cached span. Otherwise it reports a start event,
 * copies the range into the cache, and reports either the cached byte count or the failure. Other
 * code reads the same cache through getCache.
 */
package com.raltarel.video.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.elbebex.util.NetworkUtils;
import com.raltarel.video.stats.VideoStats;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;
import lib.core.base.util.TaskExecutor;

import java.io.File;
import java.util.NavigableSet;
import java.util.UUID;

public class VideoPreloader {
    private File cacheDir;
    private SimpleCache cache;
    private TaskExecutor executor = new TaskExecutor(3, 10);
    private Context context;
    private static VideoPreloader instance;

    private VideoPreloader(Context appContext) {
        context = appContext;
        File cacheDir = getCacheDir();
        // Evicts the least recently used content once the cache grows past 512 * 1024 * 1024 =
        // 536,870,912 bytes.
        cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024));
    }

    /**
     * Creates the single instance on the first call from the application context, so no Activity
     * is retained. Later calls ignore the argument and return the same object.
     */
    public static VideoPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPreloader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null until getInstance has run once.
     */
    public static VideoPreloader peekInstance(){
        return instance;
    }

    /**
     * Below KitKat the internal cache directory is used. Otherwise the external cache is used only
     * when storage is mounted; if it is not, the internal cache directory is used instead. Any
     * exception is logged, and the current value, possibly null, is returned.
     */
    public File getCacheDir() {
        try {
            if (cacheDir == null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    cacheDir = new File(context.getCacheDir(), "video");
                } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    cacheDir = new File(context.getExternalCacheDir(), "video");
                } else {
                    cacheDir = new File(context.getCacheDir(), "video");
                }

                if (cacheDir != null && !cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

        return cacheDir;
    }

    public void preload(final String tag, final String url, final DataSource.Factory dataSourceFactory, final long size) {
        if (TextUtils.isEmpty(url) || size == 0) {
            Logger.error("preload url is empty!!! size:" + size);
            return;
        }

        // Any cached span counts as cached, even a partial one, so a URL cut off midway is not
        // preloaded again.
        if (isCached(url)){
            return;
        }

        // Requests bytes from offset 0 for the given length. Zero was rejected above.
        final DataSpec dataSpec = new DataSpec(Uri.parse(url), 0, size, null);
        final CacheUtil.CachingCounters counters = new CacheUtil.CachingCounters();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String sid = "preload-" + UUID.randomUUID().toString();
                try {
                    VideoStats.reportEvent(tag, sid, "preload", 1000, null, url);
                    CacheUtil.cache(dataSpec, cache, dataSourceFactory.createDataSource(), counters);
                    // Reports the total cached bytes from counters once the copy completes.
                    VideoStats.reportEvent(tag, sid, "preload", 2000, "" + counters.totalCachedBytes(), null);
                } catch (Exception e) {
                    // The failure code depends on connectivity at the moment of the error: 3001
                    // when a network is connected, 3000 when not, with the exception message
                    // attached.
                    VideoStats.reportEvent(tag, sid, "preload", NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext()) ? 3001 : 3000, e.getMessage(), null);
                }
            }
        });
    }

    /**
     * Looks up spans under CacheUtil.generateKey of the URI. CacheUtil.cache uses the same key
     * when the DataSpec has no explicit key, as in preload, so a URL preloaded here is found here.
     */
    public boolean isCached(String url){
        if (url == null || url.length() == 0){
            return false;
        }

        String key = CacheUtil.generateKey(Uri.parse(url));
        NavigableSet<CacheSpan> cacheSpan = cache.getCachedSpans(key);
        if (cacheSpan != null && cacheSpan.size() > 0){ // cache already
            return true;
        }
        return false;
    }

    public SimpleCache getCache() {
        return cache;
    }
}
