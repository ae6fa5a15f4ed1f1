/*
 * Told when a channel loader sends a request to the feed server and when its answer came back.
 */
package com.elbebex.feed.core.manager;

public interface FeedRequestCallback {
    void onRequestStart(String channelId);

    void onRequestEnd(String channelId, int count);

    /**
     * A callback that ignores both.
     */
    class FeedRequestCallbackAdapter implements FeedRequestCallback {
        @Override
        public void onRequestStart(String channelId) {
        }

        @Override
        public void onRequestEnd(String channelId, int count) {
        }
    }
}
