/*
 * Stand-in for ExoPlayer 2.7's MediaSource (not served by any registry): the media a player prepares.
 */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
