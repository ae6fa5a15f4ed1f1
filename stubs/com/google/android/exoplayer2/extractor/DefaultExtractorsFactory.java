/*
 * Stand-in for ExoPlayer 2.7's DefaultExtractorsFactory (not served by any registry): the default
 * container parsers, which the stand-in player does not run.
 */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
