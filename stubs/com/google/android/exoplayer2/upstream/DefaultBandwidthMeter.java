/*
 * Stand-in for ExoPlayer 2.7's DefaultBandwidthMeter (not served by any registry): it is handed to
 * track selection and data sources, which make no estimates in the stand-in.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}
