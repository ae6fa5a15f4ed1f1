/*
 * Runs one process-wide video player. A lazily created singleton owns a player from the ExoPlayer
 * library, a background handler thread, and a main-thread handler. The background thread runs
 * start, stop, load timeout and two one-second countdowns one at a time, in order. The main-thread
 * handler forwards every player event to whichever listener PlayerHolder reports at that moment. A
 * typical play is prepareVideo (records the URL and arms a 60 second timeout), then a TextureView
 * surface becoming available, which queues the start message; the first size report calls
 * onPrepared, which cancels the timeout. Playback and preloadVideo share one cache in the app
 * cache directory.
 */
package com.elbebex.feed.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.core.task.FeedHandler;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.utils.FeatureSwitch;
import framework.core.network.NetworkState;
import framework.core.util.Logger;
import framework.core.app.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the TextureView surface listener itself, so the surface callbacks near the end of the
 * class decide when loading actually starts.
 */
public class VideoPlayerManager implements TextureView.SurfaceTextureListener {
	public static String TAG = "JieCaoVideoPlayer";
	public static int playerState;
	/**
	 * Static so one texture outlives individual views; null means no surface has arrived yet,
	 * which decides both whether the next available surface starts loading and what
	 * onSurfaceTextureDestroyed returns.
	 */
	public static SurfaceTexture surfaceTexture;
	/**
	 * Read by message 0 when it runs, so prepareVideo must set it before the start message is
	 * processed.
	 */
	public static String videoUrl;
	public static long loadedBytes;
	public static int bufferedPercent;
	public static boolean isSurfaceAttached;
	public static boolean isLooping;
	public static long countdownStartTime;
	public static boolean isFullScreen;
	public static float playbackSpeed;
	public static Map<String, String> requestHeaders;
	/**
	 * While true, onPrepared skips its player calls and listener notification, seekTo skips its
	 * second player call, and surface reattachment skips its follow-up call.
	 */
	public static boolean isPreloading;
	public static JCResizeTextureView sharedTextureView;

	/**
	 * Created once by getInstance; the constructor is private.
	 */
	private static volatile VideoPlayerManager instance;

	/**
	 * The Surface last handed to the player; released once a newer one replaces it.
	 */
	private Surface videoSurface;

	/**
	 * Seconds left in the countdown run by messages 3 and 4; message 3 starts a new countdown only
	 * when this is 0 or less, so a running one is not restarted.
	 */
	public int countdownRemaining = 0;
	public long countdownStart = 0;
	public boolean isCountingDown = false;

	/**
	 * Set by prepareVideo, seekToSavedPosition and seekTo; onPrepared subtracts it from the
	 * current time, e.g. 1,000,000 then 1,000,850 gives a prepareTimeMs of 850.
	 */
	private long seekStartTime;
	private long prepareTimeMs;

	/**
	 * Zeroed on every start so the size callback treats the next video's first size as a change
	 * even when it matches the previous one; getVideoSize returns null while either is 0.
	 */
	public int videoWidth = 0;
	public int videoHeight = 0;
	public boolean isCompleted = false;

	/**
	 * Seconds left in the replay countdown run by messages 6 and 7, handled the same way as
	 * countdownRemaining.
	 */
	public int replayRemaining = 0;
	public SimpleExoPlayer player;

	public boolean isPlayerReady;
	/**
	 * Written only by savePositionAndPause and read only by seekToSavedPosition; it stays 0 if no
	 * position was ever saved.
	 */
	private long savedPosition;
	public List<FeedArticle> videoList;
	public List<FeedArticle> relatedVideos;
	public boolean isVideoListReady;
	private ExtractorsFactory mediaExtractors = new DefaultExtractorsFactory();
	/**
	 * One instance shared by playback, preloadVideo and releasePreloadedVideos, so preloaded data
	 * lands where playback reads.
	 */
	SimpleCache cacheSource = null;
	DataSource.Factory dataSourceFactory = null;
	/**
	 * preloadVideo appends a spec here before its background work runs, and nothing in this class
	 * removes entries.
	 */
	private ArrayList<DataSpec> preloadSpecs = new ArrayList<DataSpec>();
	/**
	 * isSoundEnabled becomes true only through setPlaybackEnabled(true) and false through
	 * pausePlayer(true); isManualControl is set true by either of those and is never cleared after
	 * construction.
	 */
	public boolean isSoundEnabled = false;
	public boolean isPlaybackAllowed = true;
	public boolean isManualControl = false;
	HandlerThread playerThread;
	/**
	 * All numbered messages run on this single thread in arrival order, so a start, a stop and
	 * countdown ticks never overlap.
	 */
	public PlayerHandler playerHandler;
	/**
	 * Listener callbacks are posted here so UI listeners run on the main thread whichever thread
	 * the player reports from.
	 */
	Handler mainHandler;

	DataSource.Factory httpDataSourceFactory = null;

	/**
	 * Cases 3 and 6 cast msg.obj to Integer, so senders of those codes must put an Integer there.
	 */
	public class PlayerHandler extends Handler {

		public PlayerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// start loading and playing videoUrl on the current surface
				case 0:
					// Exceptions are only printed; when this fails before posting onPreparing, the
					// listener hears nothing unless a timeout from prepareVideo is still pending.
					try {
						videoWidth = 0;
						videoHeight = 0;
						// Rebuilds the player if the field is null, because the following lines
						// call it without further checks.
						if (player == null) {
							initMedia();
						}
						player.clearVideoSurface();
						Logger.info("start paly video:" + videoUrl);
						// Wraps the static texture in a new Surface; with no texture attached yet
						// the constructor throws and the catch swallows it.
						attachNewSurface();
						// Uses videoUrl as it is when the message runs, not when it was queued, so
						// a later prepareVideo call changes what a pending start loads.
						ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(videoUrl),
								dataSourceFactory,
								mediaExtractors,
								null,
								null);
						player.prepare(videoSource);
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (PlayerHolder.getCurrentListener() != null) {
									PlayerHolder.getCurrentListener().onPreparing();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// stop the player
				case 1:
					if (player != null) {
						player.stop();
					}
					break;
				// loading timed out
				case 2:
					// The Integer here is the type given to prepareVideo, so the listener gets
					// onError(2, 0, type); with no obj it gets onError(2, 0, 0), and a non-Integer
					// obj reports nothing.
					if (msg.obj != null) {
						if (msg.obj instanceof Integer) {
							int errorCode = (Integer) msg.obj;
							notifyPlayerEventWithExtra(2, 0, errorCode);
						}
					} else {
						notifyPlayerEvent(2, 0);
					}
					break;
				// start a countdown of msg.obj seconds
				case 3:
					// resetPlaybackTimer drops any queued tick before the new count is stored.
					// Example with obj 5: ticks at 1 to 4 seconds post onCountdown 4, 3, 2, 1, and
					// the tick at 5 seconds reaches 0 and finishes.
					if (msg.obj != null && countdownRemaining <= 0) {
						countdownStart = System.currentTimeMillis();
						resetPlaybackTimer();
						countdownRemaining = (Integer) msg.obj;
						playerHandler.sendEmptyMessageDelayed(4, 1000L);
						isCountingDown = true;
					}
					break;
				// countdown tick
				case 4:
					// Only an exact 0 stops the chain; every other value posts progress and queues
					// the next tick one second later.
					countdownRemaining = countdownRemaining - 1;
					if (countdownRemaining == 0) {
						onCountdownFinished();
						break;
					}
					notifyProgress(countdownRemaining);
					playerHandler.sendEmptyMessageDelayed(4, 1000L);
					break;
				// end the countdown at once
				case 5:
					// Clears the count and pending ticks before finishing so no queued tick fires
					// afterwards; scheduleDelayedCheck queues this message 800 ms out.
					resetPlaybackTimer();
					onCountdownFinished();
					break;
				// start a replay countdown of msg.obj seconds
				case 6:
					// Unlike message 3 this leaves isCountingDown and pending messages alone;
					// cancelReplay is what stops a running replay.
					if (msg.obj != null && replayRemaining <= 0) {
						replayRemaining = (Integer) msg.obj;
						playerHandler.sendEmptyMessageDelayed(7, 1000L);
					}
					break;
				// replay countdown tick
				case 7:
					// Example with obj 3: the listener sees onReplayCountdown 2 and 1, then
					// onReplayCountdownFinished on the third tick.
					replayRemaining = replayRemaining - 1;
					if (replayRemaining == 0) {
						onReplayCountdownFinished();
						break;
					}
					updateCountdown(replayRemaining);
					playerHandler.sendEmptyMessageDelayed(7, 1000L);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Runs once, from getInstance. The connectivity receiver is registered on the app context, and
	 * the cache and data source factories are built after initMedia; message 0 and preloadVideo
	 * both read them.
	 */
	private VideoPlayerManager() {
		new ArrayList<FeedArticle>();
		isSoundEnabled = false;
		isPlaybackAllowed = true;
		isManualControl = false;
		initMedia();

		playerThread = new HandlerThread(TAG);
		playerThread.start();
		playerHandler = new PlayerHandler(playerThread.getLooper());
		mainHandler = new Handler(Looper.getMainLooper());
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		AppContextHolder.getAppContext().registerReceiver(new NetworkChangeReceiver(), filter);

		// 设置视频文件的缓存大小
		cacheSource = new SimpleCache(
				AppContextHolder.getAppContext().getCacheDir(),
				new LeastRecentlyUsedCacheEvictor(256 * 1024 * 1024L));
		// 设置http数据流的工厂类
		httpDataSourceFactory = new DefaultDataSourceFactory(
				AppContextHolder.getAppContext(),
				Util.getUserAgent(AppContextHolder.getAppContext(), "lstt"),
				new DefaultBandwidthMeter());

		// 设置既可以读文件缓存也可以http网络数据流读取本地视频,并在读取过程中写入缓存
		dataSourceFactory = new CacheDataSourceFactory(
				cacheSource,
				httpDataSourceFactory);
	}

	/**
	 * Creates the player and attaches two callback objects. Size changes, errors, state changes
	 * and seek completion reach listeners through mainHandler. The first-frame callback calls the
	 * listener directly on the thread that reports it.
	 */
	private void initMedia() {
		Log.e(TAG, "initMeida");
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
		DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);

		player = ExoPlayerFactory.newSimpleInstance(AppContextHolder.getAppContext(), trackSelector);
		player.addVideoListener(new VideoListener() {
			@Override
			public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
				// Only a change counts; because message 0 zeroes both fields, each new video's
				// first report passes and triggers onPrepared, while repeats of the same size are
				// ignored.
				if (width != videoWidth || videoHeight != height) {
					videoWidth = width;
					videoHeight = height;
					// Calls the listener inline when already on the main thread and posts it
					// otherwise.
					if (Looper.myLooper() == Looper.getMainLooper()) {
						if (PlayerHolder.getCurrentListener() != null) {
							PlayerHolder.getCurrentListener().onVideoSizeChanged();
						}
					} else {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (PlayerHolder.getCurrentListener() != null) {
									PlayerHolder.getCurrentListener().onVideoSizeChanged();
								}
							}
						});
					}
					// Runs on the reporting thread; onPrepared posts its own listener call.
					onPrepared(width, height);
				}
			}

			@Override
			public void onRenderedFirstFrame() {
				if (PlayerHolder.getCurrentListener() != null) {
					PlayerHolder.getCurrentListener().onRenderedFirstFrame();
				}
			}
		});
		player.addListener(new Player.DefaultEventListener() {

			@Override
			public void onPositionDiscontinuity(int arg0) {

			}

			@Override
			public void onPlaybackParametersChanged(PlaybackParameters arg0) {

			}

			@Override
			public void onPlayerError(ExoPlaybackException error) {
				// Listeners always get 4 as the first argument, then the error's a field and the
				// error object.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (PlayerHolder.getCurrentListener() != null) {
							PlayerHolder.getCurrentListener().onPlayerError(4, error.type, error);
						}
					}
				});
			}

			@Override
			public void onTimelineChanged(Timeline arg0, Object arg1, int arg2) {

			}

			@Override
			public void onPlayerStateChanged(boolean arg0, int playbackState) {
				// Only states 2, 3 and 4 are handled. State 3 reports onStarted only when the
				// boolean argument is true. State 4 goes through onBufferingEnd, which posts
				// onCompletion.
				switch (playbackState) {
					// buffering
					case 2:
						onBufferingStart();
						break;
					// ended
					case 4:
						onBufferingEnd();
						break;
					// ready
					case 3:
						if (arg0) {
							onPlaybackStarted();
						}
						break;
				}
			}

			@Override
			public void onLoadingChanged(boolean arg0) {

			}

			@Override
			public void onRepeatModeChanged(int arg0) {

			}

			@Override
			public void onTracksChanged(TrackGroupArray arg0, TrackSelectionArray arg1) {

			}

			@Override
			public void onSeekProcessed() {
				// Forwarded as onSeekComplete on the main thread.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (PlayerHolder.getCurrentListener() != null) {
							PlayerHolder.getCurrentListener().onSeekComplete();
						}
					}
				});
			}
		});
	}

	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner one stops two threads that both saw null from each building a manager, handler thread
	 * and receiver.
	 */
	public static VideoPlayerManager getInstance() {
		if (instance == null) {
			synchronized (VideoPlayerManager.class) {
				if (instance == null) {
					instance = new VideoPlayerManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Synchronized with preloadVideo so the list is not appended while iterated. Each spec goes
	 * with cacheSource to a static helper; a failure is printed and the loop moves on. The list is
	 * not cleared, so every call processes all specs ever preloaded.
	 */
	public synchronized void releasePreloadedVideos() {
		if (cacheSource == null || preloadSpecs == null) {
			return;
		}
		if (preloadSpecs.size() > 0) {
			for (DataSpec spec : preloadSpecs) {
				try {
					CacheUtil.remove(
							cacheSource,
							CacheUtil.getKey(spec));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private class NetworkChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Logger.trace("" + action);

			// Every connectivity broadcast dispatches 100003 to the app observer; a connected
			// mobile network also dispatches 15802008, and a missing networkInfo extra skips only
			// that second message.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				Message sendMessage = new Message();
				sendMessage.what = 100003;
				AppContextHolder.getObsever().dispatch(sendMessage);
				NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
				Logger.debug("extra_network_info:%s", networkInfo);
				if (networkInfo != null) {
					if (networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						Message message = new Message();
						message.what = 15802008;
						AppContextHolder.getObsever().dispatch(message);
					}
				}

			}

		}
	}

	/**
	 * Only queues message 0; the static surfaceTexture and videoUrl are read later on the player
	 * thread.
	 */
	public void startPlayback() {
		Message msg = new Message();
		msg.what = 0;
		playerHandler.sendMessage(msg);
	}

	/**
	 * Starts nothing. It records the URL and start time, resets loadedBytes, and replaces any
	 * pending timeout with one due 60,000 ms later that carries type. onPrepared and stopPlayback
	 * cancel that timeout.
	 */
	public void prepareVideo(String url, int type) {
		seekStartTime = System.currentTimeMillis();
		loadedBytes = 0;
		VideoPlayerManager.videoUrl = url;

		playerHandler.removeMessages(2);

		Message msg = playerHandler.obtainMessage();
		msg.obj = type;
		msg.what = 2;
		playerHandler.sendMessageDelayed(msg, 60000);
	}

	/**
	 * Returns the first entry that is non-null, valid and not in state 2, or null for a null or
	 * empty list; e.g. two valid items in states 2 and 0 give the second.
	 */
	public FeedArticle findPlayableVideo() {
		if (videoList != null && videoList.size() > 0) {
			for (int i = 0; i < videoList.size(); i++) {
				FeedArticle ad = videoList.get(i);
				if (ad != null && ad.isVideoValid() && ad.getVideoState() != 2) {
					return ad;
				}
			}
		}
		return null;
	}

	public Point getVideoSize() {
		if (videoWidth == 0 || videoHeight == 0) {
			return null;
		}
		return new Point(videoWidth, videoHeight);
	}

	/**
	 * True when the switch is either enabled or merely supported; isFeatureConfigured is the
	 * stricter test.
	 */
	public static boolean isFeatureEnabled() {
		return isFeatureConfigured() || FeatureSwitch.isSupported("V1_LSN_57361");
	}

	public static boolean isFeatureConfigured() {
		return FeatureSwitch.isEnabled("V1_LSN_57361");
	}

	/**
	 * Always returns false.
	 */
	public static boolean isTestMode() {
		return false;
	}

	public boolean isPlaying() {
		return player != null && player.getPlayWhenReady();
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	/**
	 * The position is stored before the player call so seekToSavedPosition can return to it; if
	 * reading it throws, the previous savedPosition is kept.
	 */
	public void savePositionAndPause(boolean isLoadingAD) {
		try {
			if (player != null) {
				savedPosition = player.getCurrentPosition();
				player.setPlayWhenReady(false);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * The player call runs for both values. True also records a manual choice, clearing
	 * isSoundEnabled and isPlaybackAllowed, so canPlayWithSound and isVolumeAllowed then report
	 * false.
	 */
	public void pausePlayer(boolean isManualControl) {
		if (player != null) {
			player.setVolume(0.0F);
		}
		if (isManualControl) {
			this.isManualControl = true;
			this.isSoundEnabled = false;
			isPlaybackAllowed = false;
		}
	}

	/**
	 * getMediaVolume gives -1 when the audio service fails, which counts as non-zero, so only a
	 * volume of exactly 0 blocks this.
	 */
	public boolean canPlayWithSound() {
		return isSoundEnabled && getMediaVolume() != 0;
	}

	/**
	 * Restarts the preparation timer, then seeks to savedPosition, which is 0 if nothing was
	 * saved.
	 */
	public void seekToSavedPosition(boolean seekNow) {
		try {
			if (player != null) {
				seekStartTime = System.currentTimeMillis();
				player.seekTo(
						savedPosition);
				player.setPlayWhenReady(true);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Reached from the size callback. The timeout is cancelled first so a late timeout cannot
	 * report an error for a video that already has a size.
	 */
	public void onPrepared(int width, int height) {
		// prepare timestamp
		Logger.debug("onPrepared", new Object[0]);
		playerHandler.removeMessages(2);

		// seekStartTime is 0 only before any prepareVideo, seekTo or seekToSavedPosition call, and
		// then the earlier prepareTimeMs is kept.
		if (seekStartTime != 0) {
			prepareTimeMs = System.currentTimeMillis() - seekStartTime;
			Logger.debug("onPrepared time pass:" + prepareTimeMs, new Object[0]);
		}

		// setup player
		if (player != null && !isPreloading) {
			player.setVolume(1.0F);
			// setVolume(1) runs only for JCVideoPlayer listeners.
			if (PlayerHolder.getCurrentListener() instanceof JCVideoPlayer) {
				setVolume(1);
			}
			player.setPlayWhenReady(true);
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					if (PlayerHolder.getCurrentListener() != null) {
						PlayerHolder.getCurrentListener().onPrepared();
					}
				}
			});
		}
	}

	/**
	 * Builds a t from the value and 1 and passes it to the player; does nothing without a player.
	 */
	public void setVolume(float volume) {
		if (player != null) {
			PlaybackParameters param = new PlaybackParameters(volume, 1);
			player.setPlaybackParameters(param);
		}
	}

	/**
	 * Only FullscreenPlayer listeners are told. The type is checked again inside the runnable
	 * because the current listener can change before it runs.
	 */
	public void onBufferingStart() {
		if (PlayerHolder.getCurrentListener() instanceof FullscreenPlayer) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (PlayerHolder.getCurrentListener() instanceof FullscreenPlayer) {
						((FullscreenPlayer) PlayerHolder.getCurrentListener()).onBuffering();
					}
				}
			});
		}
	}

	/**
	 * Reached from player state 4 and reported to the listener as onCompletion.
	 */
	public void onBufferingEnd() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlayerHolder.getCurrentListener() != null) {
					PlayerHolder.getCurrentListener().onCompletion();
				}
			}
		});
	}

	public boolean isVolumeAllowed() {
		return isPlaybackAllowed && getMediaVolume() != 0;
	}

	/**
	 * Returns the music stream volume, or -1 if the audio service call throws.
	 */
	public static int getMediaVolume() {
		int volume = -1;
		try {
			AudioManager audioManager =
					(AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
			// 获取当前音量
			volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			Logger.error(e);
		}
		return volume;
	}

	/**
	 * Same as pausePlayer(false): the player call only, no flag changes.
	 */
	public void mute() {
		pausePlayer(false);
	}

	/**
	 * setPlaybackEnabled(true) sets all three flags. A muted music stream is then raised to a
	 * quarter of its maximum with integer division, e.g. a maximum of 15 gives 3.
	 */
	public void restoreVolume() {
		setPlaybackEnabled(true);
		if (getMediaVolume() == 0) {
			try {
				AudioManager audioManager =
						(AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 4,
						AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			} catch (Exception e) {
				Logger.error(e);
			}

		}
	}

	/**
	 * Clears isPlaybackAllowed but leaves isSoundEnabled and isManualControl, unlike
	 * pausePlayer(true).
	 */
	public void disablePlayback() {
		this.isPlaybackAllowed = false;
		mute();
	}

	/**
	 * Same volume raise as restoreVolume, but sets only isPlaybackAllowed and leaves the other two
	 * flags unchanged.
	 */
	public void enablePlayback() {
		this.isPlaybackAllowed = true;
		if (player != null) {
			player.setVolume(1.0F);
		}
		if (getMediaVolume() == 0) {
			try {
				AudioManager audioManager =
						(AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 4,
						AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			} catch (Exception e) {
				Logger.error(e);
			}

		}
	}

	/**
	 * Cancels the pending timeout before queuing the stop, so a stopped load does not later report
	 * a timeout; the stop runs after messages already queued.
	 */
	public void stopPlayback() {
		playerHandler.removeMessages(2);
		Message msg = new Message();
		msg.what = 1;
		playerHandler.sendMessage(msg);
	}

	/**
	 * Feeds replay ticks to JCVideoPlayer listeners only; other listener types get nothing.
	 */
	public void updateCountdown(final int counter) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlayerHolder.getCurrentListener() instanceof JCVideoPlayer) {
					((JCVideoPlayer) PlayerHolder.getCurrentListener()).onReplayCountdown(counter);
				}
			}
		});
	}

	/**
	 * Reports through onError with 0 as the third argument; used when the timeout message carries
	 * no obj.
	 */
	public void notifyPlayerEvent(final int event, final int extra) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlayerHolder.getCurrentListener() != null) {
					PlayerHolder.getCurrentListener().onError(event, extra, 0);
				}
			}
		});
	}

	public void notifyPlayerEventWithExtra(final int event, final int extra, final int extra2) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlayerHolder.getCurrentListener() != null) {
					PlayerHolder.getCurrentListener().onError(event, extra, extra2);
				}
			}
		});
	}

	public void onPlaybackStarted() {
		Logger.debug("onStarted", new Object[0]);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlayerHolder.getCurrentListener() != null) {
					PlayerHolder.getCurrentListener().onStarted();
				}
			}
		});
	}

	/**
	 * Removes only pending ticks; countdownRemaining and isCountingDown keep their values, unlike
	 * resetPlaybackTimer.
	 */
	public void cancelCountdownMessage() {
		if (mainHandler != null) {
			playerHandler.removeMessages(4);
		}
	}

	public void cancelTimeoutMessage() {
		playerHandler.removeMessages(2);
	}

	public void notifyProgress(final int progress) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlayerHolder.getCurrentListener() instanceof JCVideoPlayer) {
					((JCVideoPlayer) PlayerHolder.getCurrentListener()).onCountdown(progress);
				}
			}
		});
	}

	/**
	 * isCountingDown is cleared at once on the calling thread, while listener work is posted. A
	 * VideoAdPlayerView listener is detached, and the end goes to the second listener if present,
	 * else the first, both cast to JCVideoPlayer.
	 */
	public void onCountdownFinished() {
		isCountingDown = false;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlayerHolder.getCurrentListener() instanceof JCVideoPlayer) {
					((JCVideoPlayer) PlayerHolder.getCurrentListener()).onCountdownFinished();
				}
				if (PlayerHolder.getCurrentListener() instanceof VideoAdPlayerView) {
					PlayerHolder.setCurrentListener(null);
					if (PlayerHolder.getSecondListener() != null) {
						((JCVideoPlayer) PlayerHolder.getSecondListener()).onCountdownFinished();
					} else if (PlayerHolder.getFirstListener() != null) {
						((JCVideoPlayer) PlayerHolder.getFirstListener()).onCountdownFinished();
					}
				}
			}
		});

	}

	/**
	 * Also clears isCountingDown, although the replay countdown never sets it.
	 */
	public void onReplayCountdownFinished() {
		isCountingDown = false;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlayerHolder.getCurrentListener() instanceof JCVideoPlayer) {
					((JCVideoPlayer) PlayerHolder.getCurrentListener()).onReplayCountdownFinished();
				}
			}
		});
	}

	/**
	 * Queues message 5 in 800 ms, which ends any running countdown then.
	 */
	public void scheduleDelayedCheck() {
		playerHandler.sendEmptyMessageDelayed(5, 800L);
	}

	/**
	 * Neither path changes flags: setPlaybackEnabled(false) passes 1.0F to the player and
	 * pausePlayer(false) passes 0.0F.
	 */
	public void resume() {
		if (isSoundEnabled) {
			setPlaybackEnabled(false);
		} else {
			pausePlayer(false);
		}
	}

	public void muteAndPause() {
		pausePlayer(true);
	}

	/**
	 * Clears the countdown state and drops queued ticks; message 3 relies on this before storing a
	 * new count.
	 */
	public void resetPlaybackTimer() {
		isCountingDown = false;
		countdownRemaining = 0;
		playerHandler.removeMessages(4);
	}

	public long getPrepareTime() {
		return prepareTimeMs;
	}

	/**
	 * Returns null until a caller sets isVideoListReady, then the first playable entry of
	 * videoList.
	 */
	public FeedArticle getCurrentVideo() {
		if (!isVideoListReady) {
			return null;
		}
		return findPlayableVideo();
	}

	/**
	 * A caught exception leaves the result at 0; the long is narrowed to int.
	 */
	public int getCurrentPosition() {
		if (player != null) {
			long position = 0;
			try {
				position = player.getCurrentPosition();
			} catch (IllegalStateException e) {
				Logger.error(e);
			} catch (IndexOutOfBoundsException e) {
				Logger.error(e);
			}
			return (int) position;
		} else
			return 0;
	}

	/**
	 * Catches only IllegalStateException, unlike getCurrentPosition, and narrows the long to int.
	 */
	public int getDuration() {
		if (player != null) {
			long duration = 0;
			try {
				duration = player.getDuration();
			} catch (IllegalStateException e) {
				Logger.error(e);
			}
			return (int) duration;
		}
		return 0;
	}

	/**
	 * seekStartTime is reset even without a player, so the next onPrepared measures from this
	 * call.
	 */
	public void seekTo(int position) {
		Logger.debug("seekTo", new Object[0]);
		seekStartTime = System.currentTimeMillis();
		if (player != null) {
			try {
				player.seekTo((long) position);
				if (!isPreloading) {
					player.setPlayWhenReady(true);
				}
			} catch (IllegalStateException e) {
				Logger.error(e);
			}
		} else {
			Logger.debug("seekTo no mediaplayer", new Object[0]);
		}
	}

	/**
	 * False leaves every flag as it was; in both cases the player receives 1.0F.
	 */
	public void setPlaybackEnabled(boolean enable) {
		if (enable) {
			this.isPlaybackAllowed = true;
			isManualControl = true;
			isSoundEnabled = true;
		}
		if (player != null) {
			player.setVolume(1.0F);
		}
	}

	/**
	 * Only an explicit is_video_preload of 0 in the videoDetail config skips preloading; a missing
	 * config or key (default 1) preloads.
	 */
	public void preloadVideoIfEnabled(String videoUrl) {
		JSONObject videoDetailConfig = ConfigManager.getInstance(
				AppContextHolder.getAppContext())
				.getConfig("videoDetail");
		if (videoDetailConfig != null) {
			int isVideoPreload = videoDetailConfig.optInt("is_video_preload", 1);
			Logger.debug("preloadVideoNormal is open:" + isVideoPreload, new Object[0]);
			if (isVideoPreload == 0) {
				return;
			}
		}

		preloadVideo(videoUrl);
	}

	/**
	 * Empty URLs and connections other than Wi-Fi return before anything is recorded. The spec
	 * uses the URL, 0 and 2 * 1024 * 1024 = 2,097,152, and is added to preloadSpecs before the
	 * task runs.
	 */
	public synchronized void preloadVideo(final String videoUrl) {
		if (TextUtils.isEmpty(videoUrl)) {
			Logger.debug("preloadVideo url is empty!!! ", new Object[0]);
			return;
		}
		if (!NetworkState.isWifiConnected(AppContextHolder.getAppContext())) {
			Logger.debug("preloadVideo not enable on not wifi ", new Object[0]);
			return;
		}
		//请求预加载的文件大小
		final DataSpec spec = new DataSpec(Uri.parse(videoUrl), 0L, 2 * 1024 * 1024L, null);
		//用来监听预加载过程进度变化
		final CacheUtil.CachingCounters extractor = new CacheUtil.CachingCounters();
		preloadSpecs.add(spec);
		//执行预加载
		FeedHandler.execute(new FeedHandler.NamedTask("preload") {
			@Override
			public void run() {
				Log.d(TAG, "preloadVideo:" + videoUrl);
				// Runs on a FeedHandler worker; failures are only printed and the spec stays in
				// preloadSpecs.
				try {
					CacheUtil.cache(
							spec,
							cacheSource,
							httpDataSourceFactory.createDataSource(),
							extractor);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Removes from the end back to index so the indices still to remove stay valid. A negative
	 * index is clamped to 0 and clears the list; an index at or past the size does nothing.
	 * Example: size 5, index 2 removes 4, 3, 2.
	 */
	public void removeVideosFrom(int index) {
		if (index >= relatedVideos.size()) {
			return;
		}
		for (int i = relatedVideos.size() - 1; i >= Math.max(index, 0); i--) {
			relatedVideos.remove(i);
		}
	}

	/**
	 * Takes the entry just before currentVideo and trims the list so it becomes the last; e.g. [A,
	 * B, C, D] with current C gives index 1, drops C and D and returns B.
	 */
	public FeedArticle getNextVideo(FeedArticle currentVideo) {
		int nextVideoIdx = getPreviousVideoIndex(currentVideo);
		if (nextVideoIdx < 0) {
			return null;
		}
		removeVideosFrom(nextVideoIdx + 1);
		return relatedVideos.get(nextVideoIdx);
	}

	/**
	 * Returns -1 for a null list or video, a list of one item or fewer, a video at position 0, or
	 * a video not in the list (indexOf gives -1, minus 1 is -2).
	 */
	public int getPreviousVideoIndex(FeedArticle currentVideo) {
		if (relatedVideos == null || currentVideo == null || relatedVideos.size() <= 1) {
			return -1;
		}
		int currentVideoIdx = relatedVideos.indexOf(currentVideo);
		int nextVideoIdx = currentVideoIdx - 1;

		if (nextVideoIdx < 0) {
			return -1;
		} else {
			return nextVideoIdx;
		}
	}

	/**
	 * Any exception or a missing player gives 0.
	 */
	public int getBufferedPosition() {
		try {
			if (player != null) {
				return (int) player.getBufferedPosition();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		return 0;
	}

	/**
	 * Stops replay ticks and posts onReplayCanceled even when no replay was running.
	 */
	public void cancelReplay() {
		replayRemaining = 0;
		playerHandler.removeMessages(7);
		onVideoReset();
	}

	private void attachNewSurface() {
		Surface oldSurface = videoSurface;
		videoSurface = new Surface(surfaceTexture);
		player.setVideoSurface(videoSurface);
		if (oldSurface != null) {
			oldSurface.release();
		}
	}

	/**
	 * The listener is told first. The first surface ever queues message 0 to start loading. Later
	 * surfaces go straight to the existing player on the calling thread, and the follow-up call is
	 * made only when not preloading and b() is false.
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		Log.i(TAG, "onSurfaceTextureAvailable [" + this.hashCode() + "] ");
		if (PlayerHolder.getCurrentListener() != null) {
			PlayerHolder.getCurrentListener().onSurfaceAvailable();
		}
		if (surfaceTexture == null) {
			surfaceTexture = surface;
			startPlayback();
		} else {
			surfaceTexture = surface;
			if (player != null) {
				try {
					attachNewSurface();

					if (!isPreloading && !player.getPlayWhenReady()) {
						player.setPlayWhenReady(true);
					}
				} catch (IllegalStateException e) {
					Logger.error(e);
				}
			}
		}
	}

	/**
	 * Under the TextureView contract, true lets the view release the texture. Once a texture is
	 * held this returns false, keeping it for the next view.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		return surfaceTexture == null;
	}

	/**
	 * Posts onReplayCanceled to JCVideoPlayer listeners only.
	 */
	public void onVideoReset() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlayerHolder.getCurrentListener() instanceof JCVideoPlayer) {
					((JCVideoPlayer) PlayerHolder.getCurrentListener()).onReplayCanceled();
				}
			}
		});
	}

	/**
	 * Only logs; size changes need no player work here.
	 */
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		Log.i(TAG, "onSurfaceTextureSizeChanged [" + this.hashCode() + "] ");
	}
}
