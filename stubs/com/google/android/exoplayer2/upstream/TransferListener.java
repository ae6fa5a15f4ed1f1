/*
 * Stand-in for ExoPlayer 2.7's TransferListener (not served by any registry): the type of the object a
 * data source factory reports its transfers to.
 */
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
