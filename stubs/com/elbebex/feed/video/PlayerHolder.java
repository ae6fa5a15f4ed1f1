/*
 * Stand-in for the JieCao video player library's player registry (not served by any registry): the
 * player view that hears the shared player now, and the first (inline) and second (fullscreen) views.
 */
package com.elbebex.feed.video;

public class PlayerHolder {
    private static JCMediaPlayerListener currentListener;
    private static JCMediaPlayerListener firstListener;
    private static JCMediaPlayerListener secondListener;

    public static JCMediaPlayerListener getCurrentListener() {
        return currentListener;
    }

    public static void setCurrentListener(JCMediaPlayerListener listener) {
        currentListener = listener;
    }

    public static JCMediaPlayerListener getFirstListener() {
        return firstListener;
    }

    public static JCMediaPlayerListener getSecondListener() {
        return secondListener;
    }
}
