/*
 * Stand-in for ExoPlayer 2.7's BandwidthMeter (not served by any registry): the type of the bandwidth
 * estimate that adaptive track selection is built on.
 */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
