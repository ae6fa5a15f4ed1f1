/*
 * Stand-in for ExoPlayer 2.7's Cache (not served by any registry): spans of resources kept on disk under
 * a key. A reader asks for the span at a position: a cached one, or a hole it may fill by writing a file
 * (null while another writer holds the key).
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.NavigableSet;

public interface Cache {

    NavigableSet<CacheSpan> getCachedSpans(String key);

    CacheSpan startReadWriteNonBlocking(String key, long position);

    File startFile(String key, long position, long maxLength);

    void commitFile(File file);

    void releaseHoleSpan(CacheSpan holeSpan);

    void removeSpan(CacheSpan span);
}
