/*
 * Stand-in for ExoPlayer 2.7's DefaultDataSource (not served by any registry): reads a range of a
 * file (file: URIs and plain paths) or of an http(s) URL, asking the server for the range with a Range
 * header and skipping to it when the server sends the whole body.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultDataSource implements DataSource {
    private final String userAgent;
    private Uri uri;
    private InputStream input;
    private HttpURLConnection connection;
    private long bytesRemaining;

    public DefaultDataSource(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        long position = dataSpec.position;
        long available;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(uri.getPath());
            input = new FileInputStream(file);
            available = file.length() - position;
            skip(position);
        } else {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            if (position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(position + dataSpec.length - 1);
                connection.setRequestProperty("Range", "bytes=" + position + "-" + end);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                close();
                throw new IOException("Response code: " + code + " for " + uri);
            }
            input = connection.getInputStream();
            available = connection.getContentLengthLong();
            if (code == 200 && position != 0) {
                skip(position);
                if (available != C.LENGTH_UNSET) {
                    available -= position;
                }
            }
        }
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : available;
        return bytesRemaining;
    }

    private void skip(long count) throws IOException {
        while (count > 0) {
            long skipped = input.skip(count);
            if (skipped <= 0) {
                throw new IOException("Cannot reach position in " + uri);
            }
            count -= skipped;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0 || readLength == 0) {
            return bytesRemaining == 0 ? C.RESULT_END_OF_INPUT : 0;
        }
        int toRead = bytesRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(readLength, bytesRemaining);
        int read = input.read(buffer, offset, toRead);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        try {
            if (input != null) {
                input.close();
            }
        } finally {
            input = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
