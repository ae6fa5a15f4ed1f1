/*
 * Stand-in for the JieCao video player library's JCVideoPlayer view (not served by any registry): a
 * plain view that plays one URL through VideoPlayerManager on its own TextureView and keeps the state,
 * countdown and replay countdown it is told of.
 */
package com.elbebex.feed.video;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;

public class JCVideoPlayer extends FrameLayout implements JCMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public int currentState = CURRENT_STATE_NORMAL;
    public int countdown;
    public int replayCountdown;
    public String url;
    public JCResizeTextureView textureView;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public void setUp(String url) {
        this.url = url;
    }

    /**
     * Makes this view the player's listener, prepares the URL and adds a texture whose surface
     * starts the playback.
     */
    public void startVideo() {
        PlayerHolder.setCurrentListener(this);
        VideoPlayerManager.getInstance().prepareVideo(url, 0);
        if (textureView != null) {
            removeView(textureView);
        }
        textureView = new JCResizeTextureView(getContext());
        textureView.setSurfaceTextureListener(VideoPlayerManager.getInstance());
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        currentState = CURRENT_STATE_PREPARING;
    }

    @Override
    public void onPreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onStarted() {
        currentState = CURRENT_STATE_PLAYING;
    }

    @Override
    public void onCompletion() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onSurfaceAvailable() {
    }

    @Override
    public void onError(int what, int extra, int type) {
        currentState = CURRENT_STATE_ERROR;
    }

    @Override
    public void onPlayerError(int what, int type, ExoPlaybackException error) {
        currentState = CURRENT_STATE_ERROR;
    }

    public void onCountdown(int seconds) {
        countdown = seconds;
    }

    public void onCountdownFinished() {
        countdown = 0;
    }

    public void onReplayCountdown(int seconds) {
        replayCountdown = seconds;
    }

    public void onReplayCountdownFinished() {
        replayCountdown = 0;
    }

    public void onReplayCanceled() {
        replayCountdown = 0;
    }
}
