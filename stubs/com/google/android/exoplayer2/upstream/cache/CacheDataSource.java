/*
 * Stand-in for ExoPlayer 2.7's CacheDataSource (not served by any registry): reads a range span by span,
 * cached spans from their files and holes from upstream while writing them into the cache. A hole whose
 * key another writer holds is read from upstream without caching.
 */
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class CacheDataSource implements DataSource {
    private final Cache cache;
    private final DataSource upstream;
    private Uri uri;
    private String key;
    private long readPosition;
    private long bytesRemaining;
    private long segmentRemaining;
    private boolean readingUpstream;
    private RandomAccessFile cacheReader;
    private CacheSpan lockedHole;
    private File writeFile;
    private OutputStream writeStream;

    public CacheDataSource(Cache cache, DataSource upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        key = CacheUtil.getKey(dataSpec);
        readPosition = dataSpec.position;
        bytesRemaining = dataSpec.length;
        openNextSource();
        return bytesRemaining;
    }

    private void openNextSource() throws IOException {
        CacheSpan span = cache.startReadWriteNonBlocking(key, readPosition);
        if (span != null && span.isCached) {
            long length = span.length - (readPosition - span.position);
            segmentRemaining = bytesRemaining == C.LENGTH_UNSET ? length : Math.min(length, bytesRemaining);
            cacheReader = new RandomAccessFile(span.file, "r");
            cacheReader.seek(readPosition - span.position);
            readingUpstream = false;
            return;
        }
        long length = bytesRemaining;
        if (span != null) {
            lockedHole = span;
            if (!span.isOpenEnded()) {
                length = bytesRemaining == C.LENGTH_UNSET ? span.length : Math.min(span.length, bytesRemaining);
            }
        }
        readingUpstream = true;
        long opened = upstream.open(new DataSpec(uri, readPosition, length, key));
        segmentRemaining = length == C.LENGTH_UNSET ? opened : length;
        if (bytesRemaining == C.LENGTH_UNSET && length == C.LENGTH_UNSET && opened != C.LENGTH_UNSET) {
            bytesRemaining = opened;
        }
        if (lockedHole != null) {
            writeFile = cache.startFile(key, readPosition, length);
            writeStream = new FileOutputStream(writeFile);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int toRead = segmentRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(readLength, segmentRemaining);
        int read = C.RESULT_END_OF_INPUT;
        if (toRead > 0) {
            read = readingUpstream ? upstream.read(buffer, offset, toRead) : cacheReader.read(buffer, offset, toRead);
        }
        if (read > 0) {
            if (writeStream != null) {
                writeStream.write(buffer, offset, read);
            }
            readPosition += read;
            if (bytesRemaining != C.LENGTH_UNSET) {
                bytesRemaining -= read;
            }
            if (segmentRemaining != C.LENGTH_UNSET) {
                segmentRemaining -= read;
            }
            return read;
        }
        // The segment is used up: an upstream that ends before its length ends the whole read.
        boolean endOfInput = readingUpstream && segmentRemaining != 0;
        closeCurrentSource();
        if (endOfInput || bytesRemaining == 0) {
            bytesRemaining = 0;
            return C.RESULT_END_OF_INPUT;
        }
        openNextSource();
        return read(buffer, offset, readLength);
    }

    private void closeCurrentSource() throws IOException {
        try {
            if (cacheReader != null) {
                cacheReader.close();
            }
            if (readingUpstream) {
                upstream.close();
            }
        } finally {
            cacheReader = null;
            readingUpstream = false;
            if (writeStream != null) {
                writeStream.close();
                writeStream = null;
                cache.commitFile(writeFile);
                writeFile = null;
            }
            if (lockedHole != null) {
                cache.releaseHoleSpan(lockedHole);
                lockedHole = null;
            }
        }
    }

    @Override
    public void close() throws IOException {
        closeCurrentSource();
    }
}
