/*
 * Stand-in for ExoPlayer 2.7's DefaultTrackSelector (not served by any registry): the stand-in player
 * plays one track, so it selects nothing.
 */
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
