/*
 * Stand-in for ExoPlayer 2.7's TrackSelection (not served by any registry): its Factory is what a track
 * selector is built with.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
