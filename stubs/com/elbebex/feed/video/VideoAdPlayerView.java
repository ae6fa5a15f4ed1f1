/*
 * Stand-in for the video ad player view of the JieCao player family (not served by any registry): it
 * plays an ad before the video, and hands the end of its countdown to the video's player view.
 */
package com.elbebex.feed.video;

import android.content.Context;

public class VideoAdPlayerView extends JCVideoPlayer {
    public VideoAdPlayerView(Context context) {
        super(context);
    }
}
