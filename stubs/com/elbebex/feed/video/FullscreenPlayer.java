/*
 * Stand-in for the JieCao video player library's fullscreen player view (not served by any registry):
 * the one player view that is told when the player buffers.
 */
package com.elbebex.feed.video;

import android.content.Context;

public class FullscreenPlayer extends JCVideoPlayer {
    public FullscreenPlayer(Context context) {
        super(context);
    }

    public void onBuffering() {
        currentState = CURRENT_STATE_PLAYING_BUFFERING_START;
    }
}
