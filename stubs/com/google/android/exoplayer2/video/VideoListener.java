/*
 * Stand-in for ExoPlayer 2.7's video.VideoListener (not served by any registry): told of the video's
 * size and of its first frame on the surface.
 */
package com.google.android.exoplayer2.video;

public interface VideoListener {
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame();
}
