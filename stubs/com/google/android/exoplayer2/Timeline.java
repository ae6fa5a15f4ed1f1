/*
 * Stand-in for ExoPlayer 2.7's Timeline (not served by any registry): the type a player's listener is
 * given when the media's structure changes.
 */
package com.google.android.exoplayer2;

public abstract class Timeline {
}
