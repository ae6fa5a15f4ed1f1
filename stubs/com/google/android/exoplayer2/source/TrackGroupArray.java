/*
 * Stand-in for ExoPlayer 2.7's TrackGroupArray (not served by any registry): the type of the tracks a
 * player's listener is told of.
 */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
