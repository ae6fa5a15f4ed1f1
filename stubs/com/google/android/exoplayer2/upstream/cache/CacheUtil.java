/*
 * Stand-in for ExoPlayer 2.7's CacheUtil (not served by any registry): the cache key of a resource,
 * filling the cache with a range (counting the bytes already there and the bytes fetched), and removing
 * a key's spans.
 */
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class CacheUtil {
    private static final int BUFFER_SIZE = 128 * 1024;

    public static class CachingCounters {
        public volatile long alreadyCachedBytes;
        public volatile long newlyCachedBytes;
        public volatile long contentLength = C.LENGTH_UNSET;

        public long totalCachedBytes() {
            return alreadyCachedBytes + newlyCachedBytes;
        }
    }

    private CacheUtil() {
    }

    public static String generateKey(Uri uri) {
        return uri.toString();
    }

    public static String getKey(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : generateKey(dataSpec.uri);
    }

    /**
     * Reads the range through the cache, so its holes are fetched from upstream and written.
     */
    public static void cache(DataSpec dataSpec, Cache cache, DataSource upstream, CachingCounters counters) throws IOException {
        String key = getKey(dataSpec);
        long start = dataSpec.absoluteStreamPosition;
        long end = dataSpec.length == C.LENGTH_UNSET ? Long.MAX_VALUE : start + dataSpec.length;
        long already = 0;
        for (CacheSpan span : cache.getCachedSpans(key)) {
            already += Math.max(0, Math.min(end, span.position + span.length) - Math.max(start, span.position));
        }
        counters.alreadyCachedBytes = already;
        counters.newlyCachedBytes = 0;
        CacheDataSource source = new CacheDataSource(cache, upstream);
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        try {
            long length = source.open(new DataSpec(dataSpec.uri, start, dataSpec.length, key));
            if (length != C.LENGTH_UNSET) {
                counters.contentLength = length;
            }
            int read;
            while ((read = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                total += read;
                counters.newlyCachedBytes = Math.max(0, total - already);
            }
        } finally {
            source.close();
        }
    }

    public static void remove(Cache cache, String key) {
        for (CacheSpan span : cache.getCachedSpans(key)) {
            cache.removeSpan(span);
        }
    }
}
