/*
 * Stand-in for ExoPlayer 2.7's ExoPlaybackException (not served by any registry): a playback failure
 * with its type (source, renderer or unexpected).
 */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;

    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
