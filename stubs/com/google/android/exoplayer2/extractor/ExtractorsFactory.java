/*
 * Stand-in for ExoPlayer 2.7's ExtractorsFactory (not served by any registry): the type of the container
 * parsers a media source is given.
 */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
