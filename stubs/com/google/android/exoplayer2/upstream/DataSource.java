/*
 * Stand-in for ExoPlayer 2.7's DataSource (not served by any registry): a source of bytes that is
 * opened on a DataSpec, read until C.RESULT_END_OF_INPUT and closed; Factory makes new ones.
 */
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /**
     * Returns the number of bytes that can be read, or C.LENGTH_UNSET when it is not known.
     */
    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
