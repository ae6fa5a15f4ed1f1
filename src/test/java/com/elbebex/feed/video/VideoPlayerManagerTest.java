package com.elbebex.feed.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import framework.core.base.msg.MessageCenter;
import framework.core.base.msg.MessageHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerManagerTest {
    private VideoPlayerManager manager;
    private JCVideoPlayer view;

    @Before
    public void setUp() throws Exception {
        Field instance = VideoPlayerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VideoPlayerManager.surfaceTexture = null;
        manager = VideoPlayerManager.getInstance();
        view = new JCVideoPlayer(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void idle() {
        shadowOf(manager.playerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager.playerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void play(String url) {
        view.setUp(url);
        view.startVideo();
        view.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        idle();
    }

    @Test
    public void preparedUrlPlaysOnTheSurfaceAndKeepsItsPosition() {
        play("http://127.0.0.1/video.mp4");
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, view.currentState);
        assertTrue(manager.isPlaying());
        assertEquals(640, manager.getVideoSize().x);

        manager.seekTo(5000);
        manager.savePositionAndPause(false);
        assertFalse(manager.isPlaying());
        manager.seekTo(0);
        manager.seekToSavedPosition(true);
        assertEquals(5000, manager.getCurrentPosition());
        assertTrue(manager.isPlaying());

        manager.stopPlayback();
        idle();
        assertEquals(0, manager.getCurrentPosition());
    }

    @Test
    public void loadWithoutSurfaceTimesOutWithTheType() {
        PlayerHolder.setCurrentListener(view);
        manager.prepareVideo("http://127.0.0.1/video.mp4", 3);
        shadowOf(manager.playerThread.getLooper()).idleFor(Duration.ofSeconds(60));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JCVideoPlayer.CURRENT_STATE_ERROR, view.currentState);
    }

    @Test
    public void muteAndRestoreVolume() {
        play("http://127.0.0.1/video.mp4");
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

        manager.muteAndPause();
        assertEquals(0f, manager.player.getVolume(), 0f);
        assertFalse(manager.canPlayWithSound());

        manager.restoreVolume();
        assertEquals(1f, manager.player.getVolume(), 0f);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(manager.canPlayWithSound());
    }

    @Test
    public void countdownTicksEverySecondThenFinishes() {
        PlayerHolder.setCurrentListener(view);
        manager.playerHandler.sendMessage(Message.obtain(manager.playerHandler, 3, 3));
        List<Integer> ticks = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shadowOf(manager.playerThread.getLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(Looper.getMainLooper()).idle();
            ticks.add(view.countdown);
        }
        assertEquals(List.of(2, 1, 0), ticks);
        assertFalse(manager.isCountingDown);
    }

    @Test
    public void preloadCachesTheFirstTwoMegabytesOnWifiOnly() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        String url = "file://" + video.getAbsolutePath();

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        manager.preloadVideo(url);
        assertEquals(0, cachedBytes(url));

        setNetwork(ConnectivityManager.TYPE_WIFI);
        manager.preloadVideo(url);
        for (int i = 0; i < 100 && cachedBytes(url) < 2 * 1024 * 1024; i++) {
            Thread.sleep(50);
        }
        assertEquals(2 * 1024 * 1024, cachedBytes(url));

        manager.releasePreloadedVideos();
        assertEquals(0, cachedBytes(url));
    }

    private long cachedBytes(String url) {
        long total = 0;
        for (CacheSpan span : manager.cacheSource.getCachedSpans(url)) {
            total += span.length;
        }
        return total;
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectivityChangesAreRelayedOnTheBus() {
        final List<Integer> received = new ArrayList<>();
        MessageCenter.addListener(new MessageHandler(new int[]{100003, 15802008}) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.what);
            }
        });
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra("networkInfo", ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.contains(100003));
        assertTrue(received.contains(15802008));
    }
}
