/*
 * Stand-in for the JieCao video player library's player listener (not served by any registry): what a
 * player view is told of the shared player's progress.
 */
package com.elbebex.feed.video;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface JCMediaPlayerListener {
    void onPreparing();

    void onPrepared();

    void onVideoSizeChanged();

    void onRenderedFirstFrame();

    void onStarted();

    void onCompletion();

    void onSeekComplete();

    void onSurfaceAvailable();

    void onError(int what, int extra, int type);

    void onPlayerError(int what, int type, ExoPlaybackException error);
}
