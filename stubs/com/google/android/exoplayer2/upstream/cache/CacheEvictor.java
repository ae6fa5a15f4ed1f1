/*
 * Stand-in for ExoPlayer 2.7's CacheEvictor (not served by any registry): told of every span a cache
 * adds, removes and reads, and of each file about to be written, so that it can remove spans.
 */
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {

    void onStartFile(Cache cache, String key, long position, long length);

    void onSpanAdded(Cache cache, CacheSpan span);

    void onSpanRemoved(Cache cache, CacheSpan span);

    void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan);
}
