/*
 * Gzip-compresses and decompresses whole byte arrays in memory, copying through a 1024-byte
 * buffer. compress wraps the input in in-memory streams and delegates to compressStream, which
 * drives the gzip writer. decompress reads the gzip stream to its end by itself and swallows any
 * exception, so a failure while reading returns null instead of throwing.
 */
package com.elbebex.core.v0.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static byte[] compress(byte[] data) throws Exception {
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GzipUtils.compressStream(is, os);
        byte[] retbuff = os.toByteArray();
        os.close();
        is.close();
        return retbuff;
    }

    public static byte[] decompress(byte[] data) {
        byte[] ret = null;
        try {
            ByteArrayInputStream is = new ByteArrayInputStream(data);
            GZIPInputStream gzip = new GZIPInputStream(is);

            byte[] buffer = new byte[1024];
            int offset = -1;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // read returns how many bytes it filled, which may be fewer than 1024, so only that
            // many are copied; -1 marks the end of the gzip stream.
            while ((offset = gzip.read(buffer, 0, 1024)) != -1) {
                os.write(buffer, 0, offset);
            }
            ret = os.toByteArray();
            os.flush();
            os.close();
            gzip.close();
            is.close();
        } catch (Exception e) {
            // keep whatever was decompressed before the failure
        }
        return ret;
    }

    public static void compressStream(InputStream is, OutputStream os)
            throws Exception {
        GZIPOutputStream gos = new GZIPOutputStream(os);
        byte[] buffer = new byte[1024];
        int offset = -1;
        while ((offset = is.read(buffer, 0, 1024)) != -1) {
            gos.write(buffer, 0, offset);
        }
        // finish writes the gzip trailer before close; close also closes os, the caller's stream.
        gos.finish();
        gos.close();
    }
}
