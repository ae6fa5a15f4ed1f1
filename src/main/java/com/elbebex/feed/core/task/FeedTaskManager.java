/*
 * The feed's background task: while started it refreshes the lock-screen channel every hour, so
 * the lock screens open on fresh news.
 */
package com.elbebex.feed.core.task;

import android.os.Handler;
import android.os.Looper;

import com.elbebex.feed.core.manager.NewsChannelLoader;

public class FeedTaskManager {
    private static final long INTERVAL = 60 * 60 * 1000L;
    private static final FeedTaskManager INSTANCE = new FeedTaskManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NewsChannelLoader loader;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            loader.requestNews("task");
            handler.postDelayed(this, INTERVAL);
        }
    };

    public static FeedTaskManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (loader == null) {
            loader = new NewsChannelLoader("99999");
            loader.setScene("task");
            handler.post(task);
        }
    }

    public void stop() {
        handler.removeCallbacks(task);
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }
}
