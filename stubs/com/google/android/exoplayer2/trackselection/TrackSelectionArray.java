/*
 * Stand-in for ExoPlayer 2.7's TrackSelectionArray (not served by any registry): the type of the
 * selected tracks a player's listener is told of.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
