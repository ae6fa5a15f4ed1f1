/*
 * Stand-in for ExoPlayer 2.7's TrackSelector (not served by any registry): the type of what chooses a
 * player's tracks.
 */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
