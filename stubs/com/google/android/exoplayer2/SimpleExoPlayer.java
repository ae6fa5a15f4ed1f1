/*
 * Stand-in for ExoPlayer 2.7's SimpleExoPlayer (not served by any registry). It decodes and renders
 * nothing: it keeps the playback state, the play-when-ready flag, the volume, the speed and a position
 * that runs on the clock while playing, and tells its listeners on the looper it was made on, as the
 * real player does. prepare goes to buffering, then to ready with a fixed 16:9 frame size (and a first
 * frame when a surface is set); seekTo moves the position and reports the seek; stop goes idle.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {
    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 360;

    private final Handler eventHandler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<Player.EventListener>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<VideoListener>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
    private Surface surface;
    private MediaSource mediaSource;
    private long positionMs;
    private long positionUpdateTime;

    SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public void clearVideoSurface() {
        surface = null;
    }

    public synchronized void prepare(final MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        positionMs = 0;
        positionUpdateTime = SystemClock.elapsedRealtime();
        setState(STATE_BUFFERING);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SimpleExoPlayer.this.mediaSource != mediaSource) {
                    return;
                }
                for (VideoListener listener : videoListeners) {
                    listener.onVideoSizeChanged(FRAME_WIDTH, FRAME_HEIGHT, 0, 1f);
                }
                if (surface != null) {
                    for (VideoListener listener : videoListeners) {
                        listener.onRenderedFirstFrame();
                    }
                }
                setState(STATE_READY);
            }
        });
    }

    private synchronized void setState(int state) {
        positionMs = getCurrentPosition();
        positionUpdateTime = SystemClock.elapsedRealtime();
        playbackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        final boolean ready = playWhenReady;
        final int state = playbackState;
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerStateChanged(ready, state);
                }
            }
        });
    }

    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        positionUpdateTime = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public synchronized void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        positionUpdateTime = SystemClock.elapsedRealtime();
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
            }
        });
    }

    public synchronized void stop() {
        mediaSource = null;
        setState(STATE_IDLE);
        positionMs = 0;
    }

    /**
     * Runs at the playback speed while ready and playing, from the last seek or state change.
     */
    public synchronized long getCurrentPosition() {
        if (playbackState == STATE_READY && playWhenReady) {
            long elapsed = SystemClock.elapsedRealtime() - positionUpdateTime;
            return positionMs + (long) (elapsed * playbackParameters.speed);
        }
        return positionMs;
    }

    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    public long getDuration() {
        return C.TIME_UNSET;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public synchronized void setPlaybackParameters(final PlaybackParameters playbackParameters) {
        positionMs = getCurrentPosition();
        positionUpdateTime = SystemClock.elapsedRealtime();
        this.playbackParameters = playbackParameters;
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener listener : listeners) {
                    listener.onPlaybackParametersChanged(playbackParameters);
                }
            }
        });
    }
}
