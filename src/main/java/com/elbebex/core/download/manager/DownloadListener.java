/*
 * Receives the life-cycle events of the app's downloads, keyed by download id.
 */
package com.elbebex.core.download.manager;

public interface DownloadListener {
    void onStart(long id);

    void onRemove(long id);

    void onPause(long id);

    void onComplete(long id);

    void onError(long id, Throwable e);

    void onWaiting(long id);

    void onProgress(long id, long current, long total);
}
