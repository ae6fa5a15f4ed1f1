/*
 * Callbacks of the app's download manager for one download id, from waiting to completed or failed.
 */
package com.elbebex.core.download.listener;

public interface DownloadListener {
    void onWaiting(long downloadId);

    void onProgress(long downloadId, long soFarBytes, long totalBytes);

    void onPaused(long downloadId);

    void onDeleted(long downloadId);

    void onCompleted(long downloadId);

    void onConnected(long downloadId);

    void onError(long downloadId, Throwable throwable);
}
