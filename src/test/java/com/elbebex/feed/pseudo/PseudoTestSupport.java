/*
 * Test support for the lock, charging and panel feeds: starts the feed server stand-in and points
 * the app's feed server setting at it, and waits for the loaders' background answers.
 */
package com.elbebex.feed.pseudo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.core.config.ConfigManager;

import feedserver.FeedServer;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class PseudoTestSupport {
    private PseudoTestSupport() {
    }

    public static FeedServer startFeedServer() throws Exception {
        FeedServer server = FeedServer.start(0);
        ConfigManager.getInstance().getSection("server").put("feed", server.getUrl());
        return server;
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (the loaders
     * answer from a pool thread).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.type == Log.INFO && item.msg.startsWith(event + " ")) {
                return true;
            }
        }
        return false;
    }
}
