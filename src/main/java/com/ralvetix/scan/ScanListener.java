/*
 * Told of each junk file found during a scan, with its size in bytes and path.
 */
package com.ralvetix.scan;

public interface ScanListener {
    void onScanned(long size, String path);
}
