/*
 * The feed's inline video player manager; it exists only while a page plays a video, so
 * getInstance is null otherwise. A configuration change (rotation) re-lays the player out.
 */
package com.elbebex.feed.video;

import android.content.res.Configuration;

public class VideoManager {
    private static VideoManager instance;

    public static VideoManager getInstance() {
        return instance;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
